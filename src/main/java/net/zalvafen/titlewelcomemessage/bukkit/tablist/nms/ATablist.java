/*
 * Sends a tab-list header and footer through reflection on the server's internal classes, which
 * are found in the package of the player's handle. Subclasses supply only the packet's private
 * field names. A ReflectiveOperationException is logged as a warning and the packet is dropped.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist.nms;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.zalvafen.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.entity.Player;

public abstract class ATablist {

    /**
     * Index 0 names the header field and index 1 the footer field, matching the order of texts in
     * send.
     */
    private final String[] fields;

    protected ATablist(String headerField, String footerField) {
        fields = new String[] {headerField, footerField};
    }

    public void send(Player player, String header, String footer) {
        try {
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            String nms = handle.getClass().getPackage().getName() + ".";
            Constructor<?> text = Class.forName(nms + "ChatComponentText").getConstructor(String.class);
            Object packet = Class.forName(nms + "PacketPlayOutPlayerListHeaderFooter").getConstructor().newInstance();
            String[] texts = {header, footer};
            for (int i = 0; i < 2; i++) {
                Field field = packet.getClass().getDeclaredField(fields[i]);
                field.setAccessible(true);
                field.set(packet, text.newInstance(texts[i]));
            }
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            // Each public method named sendPacket is invoked, matched by name alone, so its
            // parameter type is never looked up.
            for (Method method : connection.getClass().getMethods()) {
                if (method.getName().equals("sendPacket")) {
                    method.invoke(connection, packet);
                }
            }
        } catch (ReflectiveOperationException exc) {
            TWMBukkit.getInstance().getLogger().warning("Tab list not sent: " + exc);
        }
    }
}
