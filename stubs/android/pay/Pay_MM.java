/*
 * STAND-IN, not the real thing: the operator's billing service cannot be had here. This plain
 * stand-in answers every payment unpaid (PR_FAILED) and reports it to MainActivity on the UI
 * thread. Only a test's own call to answerPaid(true) makes it answer paid.
 */
package android.pay;

import allalix.game.catchthief2.MainActivity;

public class Pay_MM implements PayManager {
	private static boolean answerPaid;

	private byte payID;
	private byte payResult = PR_NULL;

	/** For tests only: whether the following payments are answered paid. */
	public static void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	@Override
	public byte getPayID() {
		return payID;
	}

	@Override
	public byte getPayResult() {
		return payResult;
	}

	@Override
	public void resetPayResult() {
		payResult = PR_NULL;
	}

	@Override
	public void init() {
	}

	@Override
	public void pay(final byte payID) {
		this.payID = payID;
		final boolean paid = answerPaid;
		payResult = paid ? PR_COMPLTE : PR_FAILED;
		MainActivity.instance.mHandler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.instance.handlerPayResult(paid, payID);
			}
		});
	}

	@Override
	public boolean doLogic() {
		return false;
	}
}
