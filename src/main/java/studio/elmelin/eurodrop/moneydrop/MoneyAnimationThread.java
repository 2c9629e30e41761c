/*
 * Runs the drop animation of a EuroMoneyIM on its own thread, stepping the view's scrollY, speed
 * and animating fields and ending with money set to 0, even when interrupted.
 */
package studio.elmelin.eurodrop.moneydrop;

class MoneyAnimationThread extends Thread {
    final EuroMoneyIM moneyIm;

    MoneyAnimationThread(EuroMoneyIM euroMoneyIM) {
        moneyIm = euroMoneyIM;
    }

    public void run() {
        if (moneyIm.maskBitmap != null) {
            moneyIm.scrollY = 0.0F;
            moneyIm.animating = true;
            moneyIm.speed = 0.0F;
            // Accelerate the drop until it has left the view
            while (moneyIm.scrollY < moneyIm.getHeight() * 2) {
                try {
                    Thread.sleep(40L);
                } catch (InterruptedException e) {
                    break;
                }
                // scrollY moves before speed grows, so with acceleration 2 it reads 0, 2, 6, 12
                // over the first steps.
                moneyIm.scrollY += moneyIm.speed;
                moneyIm.speed += moneyIm.acceleration;
                moneyIm.postInvalidate();
            }

            moneyIm.animating = false;
            moneyIm.setMoney(0);
        }
    }
}
