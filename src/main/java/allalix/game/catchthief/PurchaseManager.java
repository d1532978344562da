/*
 * Payment front end that forwards orders and pay requests to the platform interface when there is
 * one. Without one, purchase reports success at once to the listener and pay does nothing.
 */
package allalix.game.catchthief;

import allalix.game.utils.PlatInterface;

/**
 * 付费管理
 */
public class PurchaseManager {
	
	//对话框提示信息
	public static final String PAY_ACTIVE_STRING = "付费0元，激活游戏?";
	public static final String PAY_TRAP_STRING = "付费0元，购买1个手铐?";	
	public static final String PAY_UNLOCK_STRING = "付费0元，解锁当前关卡?";
	
	//内购动作ID
	public static final int PAY_ACTIVE = 0;
	public static final int PAY_TRAP = 1;
	public static final int PAY_UNLOCK = 2;
	
	private CatchPigs game_main;
	
	public PurchaseManager(CatchPigs main){
		game_main = main;
	}
	

	//发起购买，无平台接口时直接视为购买成功
	public void purchase(final int curPayID, PlatInterface.GamePurchaseListener listener){
		// Without a platform interface, the order is reported as finished successfully, with null
		// as the listener's second argument.
		if(game_main.getPlatInterface() != null)
			game_main.getPlatInterface().order(curPayID, listener);
		else
			listener.onBillingFinish(true, null);
	}
	
	public void pay(byte payID){
		if(game_main.getPlatInterface() != null)
			game_main.getPlatInterface().pay(payID);
	}
	
	public boolean getPayActivity(){
		return game_main.getPlatInterface().getPayActivity();
	}
}
