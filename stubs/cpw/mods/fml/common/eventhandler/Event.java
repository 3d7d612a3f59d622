// Stand-in for Forge Mod Loader 1.7.10 (the host): an event posted on a bus.
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
