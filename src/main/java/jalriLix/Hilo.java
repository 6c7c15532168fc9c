package jalriLix;

/**
 * Animation thread. It starts stopped; message 2 runs it, calling the canvas's mover() again and
 * again with a short pause between calls, 0 stops it and 1 makes one mover() call and stops. The
 * latest message wins.
 */
class Hilo extends Thread {

	final int PAUSA = 20;	// milisegundos entre dos pasos
	JalriLixApplet applet;
	int msg = 0;

	public Hilo (JalriLixApplet applet) {
		this.applet = applet;
	}

	/**
	 * Replaces any message not yet acted on and wakes run if it is waiting.
	 */
	public synchronized void putMsg(int msg) {
		this.msg = msg;
		notifyAll();
	}

	public void run() {
		try {
			while (true) {
				// mover runs under the lock: a message from another thread waits for the step in
				// course, and mover itself may send one from this thread.
				synchronized (this) {
					while (msg == 0)
						wait();
					if (msg == 1)
						msg = 0;
					applet.canvas.mover();
				}
				// The pause happens outside the lock, so putMsg can get in between two steps.
				sleep(PAUSA);
			}
		} catch (InterruptedException e) {
		}
	}
}
