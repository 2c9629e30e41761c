/*
 * Runnable that calls drawCoins on the EuroMoneyIM it was built with.
 */
package studio.elmelin.eurodrop.moneydrop;

class DrawCoinsRunnable implements Runnable {
    final EuroMoneyIM moneyIm;

    DrawCoinsRunnable(EuroMoneyIM euroMoneyIM) {
        moneyIm = euroMoneyIM;
    }

    public void run() {
        moneyIm.drawCoins();
    }
}
