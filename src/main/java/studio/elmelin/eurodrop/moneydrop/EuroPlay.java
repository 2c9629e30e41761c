/*
 * A quiz-betting game screen. The player picks one of two topics, then spreads money across up to
 * four answer slots in steps of 5 million before the round is settled. onCreate loads the ad,
 * wires the views (initViews), resets state (resetGame), builds a Board and calls beginRound. From
 * there, clicks, animation listeners and sound-completion listeners hand control onward.
 * remainingMoney, bets, betIndex, answers, rightIndex and level are shared by every step, and
 * updateMoneyDisplay must run after any change to bets or remainingMoney to keep labels and
 * buttons in step. One mediaPlayer is reused throughout. When the game ends, the score is stored
 * as JSON in Prefs and the totals may be uploaded.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.QuizDatabase;
import studio.elmelin.eurodrop.a.Answer;
import studio.elmelin.eurodrop.a.Board;
import studio.elmelin.eurodrop.a.Question;
import studio.elmelin.eurodrop.b.ScoreUploadTask;

public class EuroPlay extends Activity implements View.OnClickListener {

	LinearLayout screenOneLayout;
	LinearLayout screenTwoLayout;
	LinearLayout screenThreeLayout;
	LinearLayout screenFourLayout;

	TextView answerOneText;
	TextView answerTwoText;
	TextView answerThreeText;
	TextView answerFourText;

	LinearLayout rightButtonLayout;
	LinearLayout leftButtonLayout;

	Random random;
	Handler handler;

	InterstitialAd interstitialAd;
	
	private String[] rightAnswerMessages;
	private String[] wrongAnswerMessages;
	private TextView moneyText;

	private LinearLayout soundButtonLayout;

	/**
	 * Picked at random in finishRound with Prefs.randomInt(0, 1), so each array holds exactly two
	 * entries.
	 */
	private int[] wrongSounds = { R.raw.false1, R.raw.false2 };
	private int[] rightSounds = { R.raw.true1, R.raw.true2 };

	Context context;

	boolean soundEnabled;
	
	EuroMoneyIM[] moneyImages;
	private TextView moneyLabels[];
	/**
	 * Animation frames, 4 rows of 7. Row i loads drawables named "a" + (4 - i) + (j + 1), so row 0
	 * uses a41..a47 and row 3 uses a11..a17.
	 */
	Bitmap[][] frames;

	Bitmap screenshot;
	
	TextView levelText;

	LinearLayout topicPanel;
	LinearLayout questionPanel;

	TextView topicTitleText;
	TextView questionTitleText;
	TextView questionText;

	LinearLayout topicOneLayout;
	LinearLayout topicTwoLayout;
	TextView topicOneText;
	TextView topicTwoText;

	TextView timeText;

	private TextView betLabels[];

	RelativeLayout topPane;

	/**
	 * Stake on each of the four slots. Amounts move in 5,000,000 steps and are shown divided by
	 * 1,000,000.
	 */
	int[] bets;

	/**
	 * Money not yet placed on any slot. finishRound later sets it to what the player keeps.
	 */
	int remainingMoney;

	int droppedMoney;

	// all the money of the round when it is settled, given back by "need help"
	int carriedMoney;

	InputDialog dialog;

	View.OnClickListener pendingClickListener;

	/**
	 * 200,000,000, which the money label shows as "200" followed by the mil string.
	 */
	final int startingMoney = 200 * 1000 * 1000;

	ArrayList<Answer> answers;

	/**
	 * Index into bets for the right answer, used directly by finishRound. revealWrongAnswers
	 * shifts it by one when there are only 2 answers.
	 */
	int rightIndex;
	/**
	 * Slot chosen for the left and right buttons. -1 means none is chosen, and both buttons ignore
	 * clicks while it is negative.
	 */
	int betIndex;
	QuizDatabase quizDatabase;

	LinearLayout okButtonLayout;

	/**
	 * Cleared by finishRound. The OK button is shown only when this is true and no money remains
	 * unplaced.
	 */
	boolean roundFinished;

	String nickname;

	final int baseLevel = 0;
	int level = baseLevel;

	/**
	 * -1 until a topic is clicked, then 0 or 1.
	 */
	int selectedTopic = -1;

	TimerThread timerThread;

	Animation slideInAnimation, slideOutAnimation;

	MediaPlayer secondaryPlayer;
	MediaPlayer mediaPlayer;

	long timerStart;

	Board board;
	Question question;

	/**
	 * While false, finishRound can offer the "need help" button to a player left with nothing.
	 * resetGame clears it.
	 */
	boolean helpShown = false;

	/**
	 * Builds a fresh InputDialog with an input field each call and keeps the given listener on the
	 * activity before showing it.
	 */
	void showNicknameDialog(View.OnClickListener listener) {
		pendingClickListener = listener;
		dialog = new InputDialog(this);
		dialog.setOkButton(getText(R.string.xong).toString(),
				new SubmitNameListener(this));
		dialog.setTitle(getString(R.string.nhapnickname));
		dialog.setCancelable(true);
		dialog.showInput();
		dialog.show();
	}

	/**
	 * Must run after setContentView, because every field here is found by id in the play layout.
	 */
	private void initViews() {
		context = this;
		slideInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_up);
		slideOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_down);

		topPane = (RelativeLayout) findViewById(R.id.toppane);
		topPane.setVisibility(View.GONE);

		topicPanel = (LinearLayout) findViewById(R.id.llChonChuDe);
		questionPanel = (LinearLayout) findViewById(R.id.llCauHoi);

		topicTitleText = (TextView) findViewById(R.id.txtTitleChuDe);
		questionTitleText = (TextView) findViewById(R.id.txtTitleCauHoi);
		questionText = (TextView) findViewById(R.id.txtNoiDungCauHoi);

		topicOneLayout = (LinearLayout) findViewById(R.id.llChuDe1);
		topicTwoLayout = (LinearLayout) findViewById(R.id.llChuDe2);

		topicOneText = (TextView) findViewById(R.id.txtChuDe1);
		topicTwoText = (TextView) findViewById(R.id.txtChuDe2);

		topicOneLayout.setOnClickListener(this);
		topicTwoLayout.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.txttime);
		timeText.setText("");

		leftButtonLayout = (LinearLayout) findViewById(R.id.llBtnLeft);
		rightButtonLayout = (LinearLayout) findViewById(R.id.llBtnRight);

		leftButtonLayout.setOnClickListener(this);
		rightButtonLayout.setOnClickListener(this);
		leftButtonLayout.setOnLongClickListener(new TakeBackAllListener(this));
		rightButtonLayout
				.setOnLongClickListener(new PlaceAllListener(this));

		screenOneLayout = (LinearLayout) findViewById(R.id.llScreen1);
		screenTwoLayout = (LinearLayout) findViewById(R.id.llScreen2);
		screenThreeLayout = (LinearLayout) findViewById(R.id.llScreen3);
		screenFourLayout = (LinearLayout) findViewById(R.id.llScreen4);

		answerOneText = (TextView) findViewById(R.id.txtDapAn1);
		answerTwoText = (TextView) findViewById(R.id.txtDapAn2);
		answerThreeText = (TextView) findViewById(R.id.txtDapAn3);
		answerFourText = (TextView) findViewById(R.id.txtDapAn4);

		betLabels = new TextView[4];
		betLabels[0] = (TextView) findViewById(R.id.bet1);
		betLabels[1] = (TextView) findViewById(R.id.bet2);
		betLabels[2] = (TextView) findViewById(R.id.bet3);
		betLabels[3] = (TextView) findViewById(R.id.bet4);

		frames = new Bitmap[4][];
		// Decodes all 28 frame bitmaps at once, before the money views are set up, since each view
		// receives its own row.
		for(int i=0; i<4; ++i){
			frames[i] = new Bitmap[7];
			for(int j=0; j<7; ++j){
				frames[i][j] = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("a"+(4-i)+(j+1), "drawable", getPackageName()));
			}
		}
		
		moneyImages = new EuroMoneyIM[4];
		moneyImages[0] = (EuroMoneyIM) findViewById(R.id.imbet1);
		moneyImages[1] = (EuroMoneyIM) findViewById(R.id.imbet2);
		moneyImages[2] = (EuroMoneyIM) findViewById(R.id.imbet3);
		moneyImages[3] = (EuroMoneyIM) findViewById(R.id.imbet4);
		
		// Each money view gets its own offset, mask and frame row. Row 0 goes to slot 0, and so
		// on.
		moneyImages[0].offset = 12;
		moneyImages[0].setFrames(BitmapFactory.decodeResource(getResources(), R.drawable.mask1), frames[0]);
		
		moneyImages[1].offset = 10;
		moneyImages[1].setFrames(BitmapFactory.decodeResource(getResources(), R.drawable.mask2), frames[1]);
		
		moneyImages[2].offset = 10;
		moneyImages[2].setFrames(BitmapFactory.decodeResource(getResources(), R.drawable.mask3), frames[2]);
		
		moneyImages[3].offset = 7;
		moneyImages[3].setFrames(BitmapFactory.decodeResource(getResources(), R.drawable.mask4), frames[3]);
		
		moneyLabels = new TextView[4];
		moneyLabels[0] = (TextView) findViewById(R.id.txtbet1);
		moneyLabels[1] = (TextView) findViewById(R.id.txtbet2);
		moneyLabels[2] = (TextView) findViewById(R.id.txtbet3);
		moneyLabels[3] = (TextView) findViewById(R.id.txtbet4);
		
		// A bet label and the screen behind it share the same slot index, so tapping either
		// selects the same answer.
		betLabels[0].setOnClickListener(new AnswerClickListener(this, 0));
		betLabels[1].setOnClickListener(new AnswerClickListener(this, 1));
		betLabels[2].setOnClickListener(new AnswerClickListener(this, 2));
		betLabels[3].setOnClickListener(new AnswerClickListener(this, 3));

		screenOneLayout.setOnClickListener(new AnswerClickListener(this, 0));
		screenTwoLayout.setOnClickListener(new AnswerClickListener(this, 1));
		screenThreeLayout.setOnClickListener(new AnswerClickListener(this, 2));
		screenFourLayout.setOnClickListener(new AnswerClickListener(this, 3));

		moneyText = (TextView) findViewById(R.id.txtmoney);

		okButtonLayout = (LinearLayout) findViewById(R.id.llBtnOk);
		levelText = (TextView) findViewById(R.id.txtLevel);

		okButtonLayout.setOnClickListener(new OkClickListener(this));

		soundButtonLayout = (LinearLayout) findViewById(R.id.llBtnSound);
		soundButtonLayout.setOnClickListener(this);
		// The saved sound setting decides both the button image and whether playSound creates a
		// player at all.
		soundEnabled = Prefs.getBoolean(context, Prefs.soundKey);

		if (soundEnabled)
			soundButtonLayout.setBackgroundResource(R.drawable.btn_sound);
		else
			soundButtonLayout.setBackgroundResource(R.drawable.btn_sound_off);

		rightAnswerMessages = getResources().getStringArray(
				R.array.thongbao_traloidung);
		wrongAnswerMessages = getResources().getStringArray(
				R.array.thongbao_traloisai);
	}

	/**
	 * Puts back the starting money, clears the selection and zeroes all four stakes. It also
	 * creates the Handler that playSound needs when sound is off, so it must run before any silent
	 * playSound call.
	 */
	private void resetGame() {
		remainingMoney = startingMoney;
		betIndex = -1;

		handler = new Handler();
		helpShown = false;

		topicPanel.setVisibility(View.VISIBLE);
		questionPanel.setVisibility(View.GONE);

		levelText.setText("" + level);
		topicTitleText.setText(getString(R.string.luachonchude));

		quizDatabase = new QuizDatabase(this);

		screenOneLayout.setBackgroundResource(R.drawable.bg_scr1);
		screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2);
		screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3);
		screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);

		answerOneText.setVisibility(View.GONE);
		answerTwoText.setVisibility(View.GONE);
		answerThreeText.setVisibility(View.GONE);
		answerFourText.setVisibility(View.GONE);

		bets = new int[4];
	}

	/**
	 * Slides the top pane out, or runs RoundSetup straight away if the pane is already hidden.
	 */
	final void hideTopPane() {
		hideThen(topPane, new RoundSetup(this));
	}

	private void showQuitDialog() {
		dialog = new InputDialog(this);
		dialog.setMessage(getString(R.string.quit));
		dialog.setOkButton(getText(R.string.thoat).toString(),
				new CloseDialogListener(this));
		dialog.setCancelButton(getText(R.string.huy).toString(),
				new DismissListener(this));
		dialog.setTitle(getString(R.string.thoattrochoi));
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Stops and releases any current player first, so only one plays at a time. With sound off, no
	 * player is created, and a CompletionRunnable wrapping the listener is posted 2000 ms later,
	 * so the flow still moves on.
	 */
	void playSound(int resId, MediaPlayer.OnCompletionListener listener) {

		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			} catch (Exception x) {
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (soundEnabled) {
			mediaPlayer = MediaPlayer.create(getBaseContext(), resId);
			mediaPlayer.setOnCompletionListener(listener);
			mediaPlayer.start();
		} else if (listener != null) {
			handler.postDelayed(new CompletionRunnable(this, listener), 2000);
		}
	}

	/**
	 * If the panel is already visible, the action runs at once on the UI thread. Otherwise the
	 * slide-in animation starts, and a ViewAnimationListener receives the panel and the action.
	 */
	void showThen(View panel, Runnable action) {
		if (panel.getVisibility() == View.VISIBLE) {
			runOnUiThread(action);
		} else {
			slideInAnimation
					.setAnimationListener(new ViewAnimationListener(this,
							panel, action));
			panel.startAnimation(slideInAnimation);
		}
	}

	/**
	 * Clears the answer screens first, then hides the top pane before the ResetRoundRunnable runs.
	 */
	void beginRound(boolean hasLoadedTopics) {
		resetScreens();
		hideThen(topPane, new ResetRoundRunnable(this, hasLoadedTopics));
	}

	/**
	 * True once the number of answers holding money reaches answers.size() - 1. With 4
	 * answers, at most 3 can hold money and one always stays empty.
	 */
	boolean allAnswersBet() {
		int betCount = 0;
		for (int i = 0; i < 4; ++i) {
			if (bets[i] > 0)
				++betCount;
		}
		return betCount >= answers.size() - 1;
	}

	/**
	 * The money label truncates to whole millions. With exactly 2 answers, bets[0..2] are drawn in
	 * slots 1..3, so bets[0] = 15M shows "15 tr" on slot 1 and slot 0 stays untouched. With 3 or 4
	 * answers, each stake maps to its own slot.
	 */
	void updateMoneyDisplay() {

		if (remainingMoney > 0)
			moneyText.setText((remainingMoney / (1000000)) + " "
					+ getString(R.string.mil));
		else
			moneyText.setText("0 " + getString(R.string.mil));

		for (int i = 0; i < 4; ++i) {
			if (answers == null) {
				moneyLabels[i].setText("");
			} else if (answers.size() != 2) {
				if (bets[i] > 0) {
					moneyLabels[i].setText(""
							+ (bets[i] / (1000000)) + getString(R.string.mi));
					moneyImages[i].setMoney(bets[i]);
				} else {
					moneyLabels[i].setText("");
					moneyImages[i].setMoney(0);
				}
			} else {
				if (i < 3) {
					if (bets[i] > 0) {
						moneyLabels[i + 1].setText(""
								+ (bets[i] / (1000000)) + " tr");
						moneyImages[i + 1].setMoney(bets[i]);
					} else {
						moneyLabels[i + 1].setText("");
						moneyImages[i + 1].setMoney(0);
					}
				}
			}
		}

		// OK appears only once every unit of money is placed and the round is marked as finished.
		if (remainingMoney == 0 && roundFinished) {
			okButtonLayout.setVisibility(View.VISIBLE);
		} else {
			okButtonLayout.setVisibility(View.INVISIBLE);
		}

		// With a slot chosen, "add" shows while unplaced money remains, and "take back" shows
		// while that slot holds money.
		if (betIndex >= 0) {
			if (remainingMoney > 0) {
				rightButtonLayout.setVisibility(View.VISIBLE);
			} else {
				rightButtonLayout.setVisibility(View.INVISIBLE);
			}

			if (bets[betIndex] > 0) {
				leftButtonLayout.setVisibility(View.VISIBLE);
			} else {
				leftButtonLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Loops, so the completion listener does not fire while looping. With sound off, the listener
	 * is called at once, and it is passed a null player because the old one was just released.
	 */
	void playLoopingSound(int resId, MediaPlayer.OnCompletionListener listener) {
		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			} catch (Exception x) {
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (soundEnabled) {
			mediaPlayer = MediaPlayer.create(getBaseContext(), resId);
			mediaPlayer.setOnCompletionListener(listener);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} else {
			if (listener != null) {
				listener.onCompletion(mediaPlayer);
			}
		}
	}

	/**
	 * Mirror of showThen. A panel that is not visible gets the action immediately, and a visible
	 * one slides out first through a VisibilityAnimationListener.
	 */
	void hideThen(View panel, Runnable action) {
		if (panel.getVisibility() != View.VISIBLE) {
			runOnUiThread(action);
		} else {
			slideOutAnimation
					.setAnimationListener(new VisibilityAnimationListener(this,
							panel, action));
			panel.startAnimation(slideOutAnimation);
		}
	}

	/**
	 * Skips the right answer's slot, slot 0 when there are 2 answers and slot 3 when there are 3
	 * answers.
	 */
	public void revealWrongAnswers() {
		// Example with 2 answers and rightIndex 0: slot 0 is skipped as unused, slot 1 as the
		// right one, and slots 2 and 3 drop. With 3 answers and rightIndex 1: slots 3 and 1 are
		// skipped, and slots 0 and 2 drop.
		for (int i = 0; i < 4; ++i) {
			if (i != 0 || answers.size() != 2) {
				if(i != 3 || answers.size() != 3) {
					if(i != rightIndex + (answers.size() == 2 ? 1 : 0)){
						moneyImages[i].startDrop();
					}
				}
			}
		}
	}

	// Keeps the money on the right answer, drops the rest and shows the result.
	void finishRound() {
		// Stops the countdown so it cannot fire while the result is shown.
		if (timerThread != null)
			timerThread.running = false;

		// Everything not on the right answer is lost, including money that was never placed.
		// Example: 20M left, bets {50M, 0, 100M, 30M}, right 2. Dropped = 50 + 30 + 20 = 100M,
		// and the player keeps 100M. rightIndex must be 0..3.
		droppedMoney = 0;
		roundFinished = false;
		for (int i = 0; i < 4; ++i) {
			if (i != rightIndex)
				droppedMoney += bets[i];
		}
		droppedMoney += remainingMoney;
		// In the example above, carriedMoney = 100M dropped + 100M kept = 200M.
		carriedMoney = droppedMoney + bets[rightIndex];
		remainingMoney = bets[rightIndex];
		// A fresh array, so later clicks cannot move money already settled.
		bets = new int[4];

		InputDialog resultDialog = new InputDialog(this);
		okButtonLayout.setVisibility(View.INVISIBLE);

		// Switches screens to their empty backgrounds. Slot 1 keeps its background at level 8, and
		// slot 4 changes only from level 5 on.
		if (level != 8)
			screenOneLayout.setBackgroundResource(R.drawable.bg_scr1_null);
		screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2_null);
		screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3_null);
		if (level >= 5)
			screenFourLayout.setBackgroundResource(R.drawable.bg_scr4_null);

		String message;
		// Loss of any amount reports the dropped millions. Only a round with nothing dropped shows
		// a random praise message.
		if (droppedMoney > 0)
			message = "\n" + getString(R.string.drop) + " "
					+ droppedMoney / 1000000 + getString(R.string.mil) + ".";
		else
			message = "\n"
					+ rightAnswerMessages[random.nextInt(rightAnswerMessages.length)];
		resultDialog.setMessage(message);
		resultDialog.setOkButton("OK", new RoundResultDialogListener(this));

		// "Need help" is offered once per game, and only when nothing was kept.
		if (remainingMoney <= 0 && !helpShown) {
			resultDialog.setCancelButton(getString(R.string.needhelp),
					new RetryDialogListener(this));
		}
		resultDialog.setCancelable(false);

		// A win below level 8 plays a right sound and shows the dialog through the completion
		// listener. At level 8 the dialog shows at once. A total loss plays a wrong sound first.
		if (remainingMoney > 0) {
			if (level < 8) {
				int index = Prefs.randomInt(0, 1);
				playSound(rightSounds[index], new ShowDialogOnCompletionListener(this, resultDialog));
			} else {
				resultDialog.show();
			}
		} else {
			int index = Prefs.randomInt(0, 1);
			playSound(wrongSounds[index], new ShowSecondDialogOnCompletionListener(this, resultDialog));
		}

		// Falling money starts 3000 ms later, regardless of how long the sound plays.
		new Handler().postDelayed(new RevealWrongAnswersRunnable(this), 3000);
	}

	// Saves the score and shows the defeat dialog.
	void showDefeatDialog() {
		// Stores the score before the dialog so the record exists even if the player leaves. The
		// reason is picked with Prefs.randomInt(0, 2) from wrongAnswerMessages.
		saveScore();
		InputDialog dialog = new InputDialog(this);
		int index = Prefs.randomInt(0, 2);
		String reason = wrongAnswerMessages[index];
		String message = reason
				+ "\n"
				+ getString(R.string.defeat) + " "
				+ level + ".";

		dialog.setMessage(message);
		dialog.setOkButton("OK", new ExitDialogListener(this));
		dialog.show();
	}

	// Saves the score and shows the win dialog.
	void showWinDialog() {
		// Stores the score first. The win message shows the kept money in whole millions, e.g.
		// 150,000,000 becomes "150".
		saveScore();
		InputDialog dialog = new InputDialog(this);
		String prefix = getString(R.string.thongbao_thang);
		int payout = remainingMoney / 1000000;
		String message = prefix + payout + getString(R.string.mil);
		dialog.setMessage(message);
		dialog.setOkButton("Ok", new ExitConfirmDialogListener(this));
		dialog.show();
	}

	/**
	 * Returns false without asking once "DontAskRate" is set. Otherwise nextInt(10) < 3 shows the
	 * prompt in 3 of 10 calls, and the return value tells the caller whether the dialog is up.
	 */
	boolean maybeShowRateDialog() {

		if (Prefs.getBoolean(context, "DontAskRate")) {
			return false;
		}

		boolean rateHere = new Random(System.currentTimeMillis()).nextInt(10) < 3;

		if (rateHere) {
			InputDialog dialog = new InputDialog(this);
			dialog.setMessage(getString(R.string.rate));
			dialog.setOkButton("Ok", new RateOkListener(this));
			dialog.setCancelButton("Cancel", new FinishDialogListener(this));
			dialog.show();
		}

		return rateHere;
	}

	// Stores the score and starts the upload task with the totals.
	void saveScore() {

		// English uses recordKey alone, while every other language appends its code, so each
		// language keeps a separate score list.
		String lang2 = Prefs.getString(context, Prefs.languageKey);
		if (lang2.equals("en"))
			lang2 = "";
		String jsonScore = Prefs.getString(this, Prefs.recordKey + lang2);

		JSONArray competitionResults = null;

		if (jsonScore.length() > 0) {
			try {
				competitionResults = new JSONArray(jsonScore);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			competitionResults = new JSONArray();
		}

		try {
			JSONObject score = new JSONObject();
			// Each record stores kept millions and the rest of the 200 start. For example, 150M
			// kept gives thang 150 and roi 50, along with the time in milliseconds.
			int payout = remainingMoney / 1000000;
			score.put("thang", payout);
			score.put("roi", 200 - payout);
			score.put("thoigian", System.currentTimeMillis());
			competitionResults.put(score);
			Prefs.saveString(this, Prefs.recordKey + lang2,
					competitionResults.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Re-reads the saved list and sums every record, so the upload carries all-time totals for
		// this language.
		jsonScore = Prefs.getString(this, Prefs.recordKey + lang2);
		int totalWin = 0, totalLost = 0;

		if (jsonScore.length() > 0) {
			try {
				competitionResults = new JSONArray(jsonScore);

				for (int i = 0; i < competitionResults.length(); ++i) {
					JSONObject score = competitionResults.getJSONObject(i);
					totalWin += score.getInt("thang");
					totalLost += score.getInt("roi");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Uploads only when a member id was saved before onCreate read it.
		if (memberId.length() > 0) {
			(new ScoreUploadTask(context, totalWin, totalLost))
					.execute(new Void[0]);
		}
	}

	/**
	 * Keeps the root view's drawing cache as the screenshot. Nothing is shared until
	 * shareScreenshot runs.
	 */
	public void captureScreen() {
		View v = findViewById(android.R.id.content).getRootView();
		v.setDrawingCacheEnabled(true);
		screenshot = v.getDrawingCache();
	}

	/**
	 * Writes the screenshot as a JPEG at quality 90, named by the current time in milliseconds,
	 * then opens a share chooser with that file. Does nothing when no screenshot has been
	 * captured.
	 */
	public void shareScreenshot() {
		if (screenshot != null) {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/DDTR/" + System.currentTimeMillis() + ".jpg");
			dir.getParentFile().mkdirs();
			try {
				FileOutputStream fout = new FileOutputStream(dir);
				screenshot.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				fout.close();

				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/jpeg");
				sendIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(dir));
				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"example caption");
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"caption");
				sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, "cap");
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				startActivity(Intent.createChooser(sendIntent,
						getString(R.string.share)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the answer screens and texts only. Money and stakes are left for resetGame and
	 * finishRound.
	 */
	void resetScreens() {
		screenOneLayout.setBackgroundResource(R.drawable.bg_scr1);
		screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2);
		screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3);
		screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);

		answerOneText.setVisibility(View.GONE);
		answerTwoText.setVisibility(View.GONE);
		answerThreeText.setVisibility(View.GONE);
		answerFourText.setVisibility(View.GONE);
		questionText.setText("");
		questionTitleText.setText("");
		levelText.setText("");
	}

	/**
	 * Left takes 5M back from the chosen slot if it holds at least that. Right adds 5M if that
	 * much is unplaced, but it refuses to open a new slot once allAnswersBet is true. For example,
	 * with 4 answers, 3 slots funded and an empty slot chosen, right is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBtnLeft:
			if (betIndex >= 0) {
				if (bets[betIndex] >= 5000000) {
					bets[betIndex] -= 5000000;
					remainingMoney += 5000000;
					updateMoneyDisplay();
				}
			}
			break;

		case R.id.llBtnRight:
			if (betIndex >= 0) {
				if (allAnswersBet() && bets[betIndex] == 0)
					break;

				if (remainingMoney >= 5000000) {
					bets[betIndex] += 5000000;
					remainingMoney -= 5000000;
					updateMoneyDisplay();
				}
			}
			break;

		// Also mutes or unmutes the current player by volume, so a sound already playing keeps
		// running and its completion listener still fires.
		case R.id.llBtnSound:
			soundEnabled = !soundEnabled;
			Prefs.saveBoolean(context, Prefs.soundKey, soundEnabled);
			if (soundEnabled) {
				soundButtonLayout.setBackgroundResource(R.drawable.btn_sound);
				if (mediaPlayer != null)
					mediaPlayer.setVolume(1, 1);
			} else {
				soundButtonLayout.setBackgroundResource(R.drawable.btn_sound_off);
				if (mediaPlayer != null)
					mediaPlayer.setVolume(0, 0);
			}
			break;

		// Hides the other topic and records the choice. The sound's completion listener carries
		// the round on.
		case R.id.llChuDe1:

			topicTwoLayout.setVisibility(View.GONE);
			selectedTopic = 0;
			playSound(R.raw.chonchude, new TopicOneSoundListener(this));

			break;

		case R.id.llChuDe2:

			topicOneLayout.setVisibility(View.GONE);
			selectedTopic = 1;
			playSound(R.raw.chonchude, new TopicTwoSoundListener(this));

			break;
		}
	}

	String memberId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);

		// Read once here. saveScore checks it before uploading.
		memberId = Prefs.getString(this, Prefs.memberIdKey);

		random = new Random(System.currentTimeMillis());

		// Set up the interstitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(
				getString(R.string.intr_ad_unit_id));

		// The ad is requested only while the "noAd" flag is unset.
		if(!Prefs.getBoolean(this, "noAd")){
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd
					.setAdListener(new PlayAdListener(this));
		}

		initViews();
		resetGame();
		
		// The board must exist before beginRound starts the first round.
		board = new Board();
		board.generateBoard(this);
		
		level = 0;
		beginRound(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		quizDatabase.close();

		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying())
				mediaPlayer.stop();
		} catch (Exception x) {
		}
		if (mediaPlayer != null)
			mediaPlayer.release();

		if(timerThread != null)
			timerThread.interrupt();
			
		// Shows the interstitial only if none was shown within the last 15 seconds, then saves the
		// current time for the next check.
		if (!Prefs.getBoolean(context, "noAd")) {
		
			boolean show = true;
			String lastAdDisplay = Prefs.getString(this, "lastIntersAd");
			if(lastAdDisplay.length() > 0)
			{
				long adDisplayTime = Long.parseLong(lastAdDisplay);
				long now = System.currentTimeMillis();
				if(now - adDisplayTime <= 15 * 1000){
					show = false;
				}
			}

			if (show && interstitialAd.isLoaded()) {
				interstitialAd.show();
				Prefs.saveString(this, "lastIntersAd", ""+System.currentTimeMillis());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation through the quit dialog instead of leaving at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
