/*
 * Handles a tap on one of the four answer slots. It maps the slot to a position in play.answers,
 * clears every slot's highlight before highlighting the tapped one, and then shows the button rows
 * for placing money and for taking a bet back, depending on the money left and the bet already on
 * that answer.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

/**
 * index is the on-screen slot, 0 to 3. betIndex is the position in play.answers.
 */
class AnswerClickListener implements View.OnClickListener {

	final EuroPlay play;
	int  index;

	public AnswerClickListener(EuroPlay play,int index) {
		this.play = play;
		this.index=index;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored before answers load or a topic is chosen. Taps on the blank slot are
		// ignored too: slot 0 when two answers are shown, and slot 3 when three are shown.
		if (play.answers==null || ((index==0) && (play.answers.size()==2)) || ((index==3) && (play.answers.size()==3)) || play.selectedTopic<0) return;
		play.betIndex = index;
		// Two answers sit in slots 1 and 2, so slot 1 maps to answer 0 and slot 2 maps to answer
		// 1.
		if (play.answers.size()==2)
			play.betIndex = index-1;
		// Slot 1 keeps its plain background from level 8 and slot 4 from level 5. These are the
		// levels at which RoundSetup drops answers.
		if (play.level<8)
			play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1_null);
		else play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1);
		play.screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2_null);
		play.screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3_null);
		if (play.level<5)
			play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4_null);
		else play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);

		switch (index) {
			case 0:
				play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1_choose);
				break;
			case 1:
				play.screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2_choose);
				break;
			case 2:
				play.screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3_choose);
				break;
			case 3:
				play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4_choose);
				break;
			default:break;

		}

		if (play.remainingMoney > 0)
			play.rightButtonLayout.setVisibility(View.VISIBLE);
		else
			play.rightButtonLayout.setVisibility(View.INVISIBLE);
		if (play.bets[play.betIndex] > 0)
			play.leftButtonLayout.setVisibility(View.VISIBLE);
		else
			play.leftButtonLayout.setVisibility(View.INVISIBLE);
	}
	
}
