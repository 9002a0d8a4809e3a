// Stand-in for Minecraft's Player: an inventory, a level, a position and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Inventory inventory = new Inventory(this);
    private final Level level;
    private double x;
    private double y;
    private double z;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Always slot 0 here; the game reads the hotbar's selected slot.
     */
    public ItemStack getMainHandItem() {
        return inventory.getItem(0);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Only a server player opens menus. */
    public void openMenu(SimpleMenuProvider provider) {
    }
}
