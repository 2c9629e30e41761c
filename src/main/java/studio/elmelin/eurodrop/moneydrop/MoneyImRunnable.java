package studio.elmelin.eurodrop.moneydrop;

class MoneyImRunnable implements Runnable {
    final EuroMoneyIM moneyIm;

    MoneyImRunnable(EuroMoneyIM euroMoneyIM) {
        moneyIm = euroMoneyIM;
    }

    /**
     * Wraps drawCoins so it can be posted as a Runnable.
     */
    public void run() {
        moneyIm.drawCoins();
    }
}
