/*
 * Marker interface with no methods, implemented by MiniPlayerFragment.
 */
package app.player.ui;

public interface MiniPlayerListener {
}
