/*
 * Names the packet's header and footer fields header and footer.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist.nms;

public class Tablist1_13 extends ATablist {

    public Tablist1_13() {
        super("header", "footer");
    }
}
