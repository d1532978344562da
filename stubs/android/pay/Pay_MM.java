/*
 * STAND-IN, not the real thing: the operator's billing service cannot be had here. This plain
 * stand-in answers every payment unpaid (PR_FAILED) and reports it to MainActivity on the UI
 * thread.
 */
package android.pay;

import allalix.game.catchthief2.MainActivity;

public class Pay_MM implements PayManager {
	private byte payID;
	private byte payResult = PR_NULL;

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
		final boolean paid = answer();
		payResult = paid ? PR_COMPLTE : PR_FAILED;
		MainActivity.instance.mHandler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.instance.handlerPayResult(paid, payID);
			}
		});
	}

	/** The billing service's answer: never paid. */
	protected boolean answer() {
		return false;
	}

	@Override
	public boolean doLogic() {
		return false;
	}
}
