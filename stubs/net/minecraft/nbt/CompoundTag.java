// Stand-in for the game's CompoundTag, not the real one.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    /**
     * Wrong-typed values throw here; the game gives the default.
     */
    public String m_128461_(String key) {
        return (String) values.getOrDefault(key, "");
    }

    public double m_128459_(String key) {
        return (double) values.getOrDefault(key, 0.0D);
    }

    public float m_128457_(String key) {
        return (float) values.getOrDefault(key, 0.0F);
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public CompoundTag m_128469_(String key) {
        return (CompoundTag) values.getOrDefault(key, new CompoundTag());
    }

    // Only compound lists (type 10) are written by the mod.
    public ListTag m_128437_(String key, int type) {
        // Ignores the type; the game gives an empty list on a mismatch.
        return (ListTag) values.getOrDefault(key, new ListTag());
    }
}
