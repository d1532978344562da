/*
 * Hosts the libGDX game CatchPigs and gives it a PlatInterface bridge to Android: quit and about
 * dialogs, purchase confirmation dialogs, and payment through a PayManager. Dialog requests are
 * posted with runOnUiThread. Payment results come back through handlerPayResult: on success, id 0
 * sets payActivity and persists it, and id 1 is forwarded to the game. onCreate needs its order:
 * initPay sets the static activity that the static save helpers read, and initSave and readPay use
 * Gdx.files, which exists only after initialize.
 */
package allalix.game.catchthief2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.pay.PayManager;
import android.pay.Pay_MM;
import android.view.Gravity;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

import allalix.game.catchthief.CatchPigs;
import allalix.game.utils.PlatInterface;

public class MainActivity extends AndroidApplication {
	public static MainActivity instance = null;
	public Handler mHandler;
	public PayManager mPay;
	/**
	 * Same object as instance, set in initPay; the static savePay and readPay reach payActivity
	 * through it.
	 */
	public static MainActivity activity;

	AlertDialog.Builder quitAlert;
	AlertDialog.Builder aboutAlert;

	CatchPigs catchPigs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPay();
		quitAlert = new AlertDialog.Builder(MainActivity.this).setMessage("是否退出游戏?")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Gdx.app.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		aboutAlert = new AlertDialog.Builder(MainActivity.this).setTitle("关于")
				.setMessage("游戏名称:抓住小偷\n开发商信息:示例互娱工作室为《抓住小偷》软件著作权人。" + "示例互娱工作室授权中国移动通信集团广东有限"
						+ "公司在中国大陆从事本游戏的商业运营，同时负责处理本游戏运营的相关客户服务及技术支持。" + "\n客服电话:000－00000000" + "\n客服邮箱:service@mail.example")
				.setPositiveButton("关于", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests the GLES 1.x path of this libGDX backend rather than GLES 2.0.
		cfg.useGL20 = false;
		catchPigs = new CatchPigs();
		catchPigs._platInterface = new PlatInterface() {

			@Override
			public void quitApp() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						quitAlert.show();
					}
				});
			}

			@Override
			public void moreGame() {

			}

			@Override
			public boolean sound() {
				return false;
			}

			@Override
			public void showAbout() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						aboutAlert.show();
					}
				});
			}

			@Override
			public void dialog(String title, String content) {

			}

			@Override
			public void clickRecord(HashMap<String, String> map) {

			}

			@Override
			public void order(final int id, final GamePurchaseListener listener) {
				runOnUiThread(new Runnable() {
					public void run() {
						String message = "";
						switch (id) {
						case 0:
							message = "激活游戏(试玩点击\"是\"直接激活)";
							break;
						case 1:
							message = "购买陷阱(试玩点击\"是\"直接购买)";
							break;
						case 2:
							message = "解锁关卡(试玩点击\"是\"直接解锁)";
							break;
						default:
							break;
						}
						new AlertDialog.Builder(MainActivity.this).setMessage(message)
								.setPositiveButton("确认", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										listener.onBillingFinish(true, null);
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										listener.onBillingFinish(false, null);
									}
								}).show();
					}
				});

			}

			@Override
			public void pay(byte payID) {
				mPay.pay(payID);
			}

			@Override
			public boolean getPayActivity() {
				// Reflects the value restored by readPay at startup or set by a successful id 0
				// payment.
				return payActivity;
			}

		};
		// Gdx.files becomes usable only after this call, so initSave and readPay must follow it.
		initialize(catchPigs, cfg);

		initSave();
		readPay();
	}

	public void initPay() {
		instance = this;
		activity = this;
		mHandler = new Handler();
		mPay = new Pay_MM();
	}

	/**
	 * A failed result does nothing, not even a message. A success always shows a centered toast,
	 * then handles ids 0 and 1; other ids get only the toast.
	 */
	public void handlerPayResult(boolean isResult, int curPayID) {
		if (isResult) {
			Toast tt = Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT);
			tt.setGravity(Gravity.CENTER, 0, 0);
			tt.show();
			switch (curPayID) {
			case 0:
				payActivity = true;
				savePay();
				break;
			case 1:
				catchPigs.handlerPayResult(isResult, curPayID);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * True once the activation purchase has succeeded; written to and read from the save_pay file.
	 */
	public boolean payActivity = false;

	private static FileHandle _saveFile;

	public static void initSave() {
		_saveFile = Gdx.files.local("save_pay");
	}

	public static void savePay() {
		DataOutputStream out = null;
		try {
			// write(false) truncates, so the file always holds a single boolean byte.
			out = new DataOutputStream(new BufferedOutputStream(_saveFile.write(false), 512));
			out.writeBoolean(activity.payActivity);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing also flushes the 512-byte buffer, which is what actually puts the byte
				// into the file.
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void readPay() {
		DataInputStream in = null;
		// With no file yet, payActivity keeps its default of false.
		if (_saveFile.exists()) {
			try {
				in = new DataInputStream(_saveFile.read((int) _saveFile.length()));
				activity.payActivity = in.readBoolean();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
