package gui;

/**
 * A screen that can be shown: activate() shows it again, activate(back) shows it and remembers
 * the screen to return to.
 */
public interface Activatable {
    public void activate();
    public void activate(Activatable back);
}
