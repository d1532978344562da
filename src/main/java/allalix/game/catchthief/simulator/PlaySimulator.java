package allalix.game.catchthief.simulator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

import java.util.Arrays;
import java.util.Random;

import allalix.game.catchthief.CatchPigs;
import allalix.game.catchthief.ProgressManager;
import allalix.game.catchthief.PurchaseManager;
import allalix.game.catchthief.screen.ScreenPlay;
import allalix.game.utils.ActionButtonData;
import allalix.game.utils.ButtonData;
import allalix.game.utils.ButtonDataGroup;
import allalix.game.utils.PlatInterface;
import allalix.game.utils.ResourceManager;

/**
 * The board: SIZE x SIZE cells centred on the origin, cell = row * SIZE + col. Each tap blocks a
 * free cell, then the thief takes one step on a shortest way off the board. He escapes from an
 * edge cell and is caught when no free cell is beside him.
 */
public class PlaySimulator {
	public static final int SIZE = 9;
	public static final int CELL = 48;
	public static final int CENTER = SIZE * SIZE / 2;

	/** What nextStep answers when the thief is boxed in, or can step off the board. */
	public static final int NONE = -1, OFF_BOARD = -2;
	/** Up, down, left, right as column and row steps. */
	private static final int[][] STEPS = { { 0, 1 }, { 0, -1 }, { -1, 0 }, { 1, 0 } };

	public boolean[] blocks = new boolean[SIZE * SIZE];
	public int thief;
	/** A handcuff is armed: the next block keeps the thief still. */
	public boolean trapArmed;
	/** Caught or escaped: the board takes no more taps. */
	public boolean finished;

	public InputAdapter input;
	public ButtonDataGroup buttonDataGroup;
	public ActionButtonData btn_pause, btn_trap;

	private ScreenPlay screen;
	private CatchPigs game_main;

	private final Runnable restart = new Runnable() {
		@Override
		public void run() {
			populate();
		}
	};

	private final Runnable pass = new Runnable() {
		@Override
		public void run() {
			passLevel();
		}
	};

	public PlaySimulator(ScreenPlay screen) {
		this.screen = screen;
		game_main = screen.game_main;

		btn_pause = new ActionButtonData(340, 180, 80, 80, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				PlaySimulator.this.screen.showSubScreen(ScreenPlay.SCREEN_PAUSE);
				return true;
			}
		}, true);
		btn_trap = new ActionButtonData(340, -160, 80, 80, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				trap();
				return true;
			}
		}, true);
		buttonDataGroup = new ButtonDataGroup(screen.camera, 2);
		buttonDataGroup.buttonsData.add(btn_pause);
		buttonDataGroup.buttonsData.add(btn_trap);

		input = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK) {
					PlaySimulator.this.screen.showSubScreen(ScreenPlay.SCREEN_PAUSE);
				}
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				PlaySimulator.this.screen.camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0));
				int col = Math.round(ResourceManager.TMP_VECTOR.x / CELL) + SIZE / 2;
				int row = Math.round(ResourceManager.TMP_VECTOR.y / CELL) + SIZE / 2;
				if (col < 0 || col >= SIZE || row < 0 || row >= SIZE) {
					return false;
				}
				block(row * SIZE + col);
				return true;
			}
		};
	}

	/** Sets up the current level's board: its blocks come from a Random seeded with the stage. */
	public void populate() {
		Arrays.fill(blocks, false);
		thief = CENTER;
		trapArmed = false;
		finished = false;

		int stage = ProgressManager._currentWorld * ProgressManager.LEVELS_PER_WORLD + ProgressManager._currentLevelInWorld;
		Random random = new Random(stage);
		for (int left = 16 - stage / 5; left > 0;) {
			int cell = random.nextInt(blocks.length);
			if (cell != CENTER && !blocks[cell]) {
				blocks[cell] = true;
				left--;
			}
		}
	}

	public void update(float delta) {
		buttonDataGroup.update(delta);
	}

	/** The player's move on a free cell, then the thief's turn. */
	public void block(int cell) {
		if (finished || blocks[cell] || cell == thief) {
			return;
		}
		blocks[cell] = true;
		boolean cuffed = trapArmed;
		if (cuffed) {
			trapArmed = false;
			ProgressManager.usePurchaseTrap();
		}

		int next = nextStep();
		if (next == NONE) {
			finished = true;
			passLevel();
		} else if (!cuffed) {
			if (next == OFF_BOARD) {
				finished = true;
				escaped();
			} else {
				thief = next;
			}
		}
	}

	/**
	 * The thief's next cell on a shortest way off the board: OFF_BOARD from an edge cell, any free
	 * neighbour when every way off is blocked, NONE when no neighbour is free.
	 */
	public int nextStep() {
		if (isEdge(thief)) {
			return OFF_BOARD;
		}
		int[] from = new int[blocks.length];
		Arrays.fill(from, NONE);
		from[thief] = thief;
		int[] queue = new int[blocks.length];
		int head = 0, tail = 0, neighbour = NONE;
		queue[tail++] = thief;
		// Breadth first: the first edge cell found is a nearest one. Edge cells are never expanded,
		// so every neighbour looked at lies on the board.
		while (head < tail) {
			int cell = queue[head++];
			for (int[] step : STEPS) {
				int next = cell + step[1] * SIZE + step[0];
				if (blocks[next] || from[next] != NONE) {
					continue;
				}
				from[next] = cell;
				if (cell == thief && neighbour == NONE) {
					neighbour = next;
				}
				if (isEdge(next)) {
					while (from[next] != thief) {
						next = from[next];
					}
					return next;
				}
				queue[tail++] = next;
			}
		}
		return neighbour;
	}

	private static boolean isEdge(int cell) {
		int col = cell % SIZE, row = cell / SIZE;
		return col == 0 || row == 0 || col == SIZE - 1 || row == SIZE - 1;
	}

	private void passLevel() {
		ProgressManager.passCurrLevel();
		if (ProgressManager._currentWorld == ProgressManager.TOTAL_WORLDS - 1
				&& ProgressManager._currentLevelInWorld == ProgressManager.LEVELS_PER_WORLD - 1) {
			ProgressManager._allLevelsCompleted = true;
		}
		ProgressManager.save();
		screen.showSubScreen(ScreenPlay.SCREEN_WIN);
	}

	/** Offers to count the level as passed; otherwise it starts again. */
	private void escaped() {
		game_main.showDialog(PurchaseManager.PAY_UNLOCK_STRING, new Runnable() {
			@Override
			public void run() {
				game_main.purchase(PurchaseManager.PAY_UNLOCK, new PlatInterface.GamePurchaseListener() {
					@Override
					public void onBillingFinish(boolean isPay, String result) {
						Gdx.app.postRunnable(isPay ? pass : restart);
					}
				});
			}
		}, restart);
	}

	/** Arms a handcuff when one is left, or offers to buy one. */
	private void trap() {
		if (ProgressManager.getPurchaseTrap() > 0) {
			trapArmed = true;
			return;
		}
		game_main.showDialog(PurchaseManager.PAY_TRAP_STRING, new Runnable() {
			@Override
			public void run() {
				game_main.purchase(PurchaseManager.PAY_TRAP, new PlatInterface.GamePurchaseListener() {
					@Override
					public void onBillingFinish(boolean isPay, String result) {
						if (isPay) {
							ProgressManager.purchaseTrap();
						}
					}
				});
			}
		});
	}
}
