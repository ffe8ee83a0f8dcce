/*
 * Dismisses the dialog that the holder stores at the moment this runs, not when the task was
 * built.
 */
package app.player.ui;

public final class DialogDismissTask implements Runnable {

    public final DialogHolder holder;

    @Override
    public final void run() {
        holder.dialog.dismiss();
    }

    public DialogDismissTask(DialogHolder holder) {
        this.holder = holder;
    }
}
