/*
 * Payment backend contract: pay starts a payment, getPayResult reports a PR_ code, and
 * resetPayResult clears it.
 */
package android.pay;

public interface PayManager {
	public byte PR_NULL = 0;	//无动作，提供游戏使用
	public byte PR_COMPLTE = 1; //支付成功
	public byte PR_FAILED = 2;	//支付失败
	
	//支付类型ID
	public byte getPayID();
	public byte getPayResult();
	public void resetPayResult();
	
	public void init();
	public void pay(byte payID);
	
	public boolean doLogic();		//提供运行灯处理
}
