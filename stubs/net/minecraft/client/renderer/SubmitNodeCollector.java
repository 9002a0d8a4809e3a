// Stand-in for Minecraft's SubmitNodeCollector: records each submitted item and where the pose puts it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    public final List<String> lines = new ArrayList<>();

    public void submitItem(Matrix4f pose, ItemStackRenderState item) {
        Vector3f at = pose.getTranslation(new Vector3f());
        double turn = (Math.toDegrees(pose.getEulerAnglesYXZ(new Vector3f()).y) + 360.0) % 360.0;
        lines.add(String.format("renders %s at %.2f %.2f %.2f turn %.1f", item.item, at.x, at.y, at.z, turn));
    }
}
