// Stand-in for Minecraft's CameraRenderState: the camera is not simulated.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
