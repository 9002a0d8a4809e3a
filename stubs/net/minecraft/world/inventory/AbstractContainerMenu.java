// Stand-in for Minecraft's AbstractContainerMenu: slots, data, the carried stack, clicks and the sync to the client menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private SimpleContainerData data = new SimpleContainerData(0);
    private ItemStack carried = ItemStack.EMPTY;
    /** The client's copy of a server menu, which the broadcasts update. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(SimpleContainerData data) {
        this.data = data;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /** The block must still be there and the player within 8 blocks of its centre. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        BlockPos pos = access.pos();
        BlockState state = access.level().getBlockState(pos);
        double dx = player.getX() - pos.x() - 0.5;
        double dy = player.getY() - pos.y() - 0.5;
        double dz = player.getZ() - pos.z() - 0.5;
        return state != null && state.getBlock() == block && dx * dx + dy * dy + dz * dz <= 64.0;
    }

    /** Data slots travel as shorts, as in the game's packets. */
    public void broadcastChanges() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < data.getCount(); i++) {
            remote.data.set(i, (short) data.get(i));
        }
        for (int i = 0; i < slots.size(); i++) {
            remote.slots.get(i).set(slots.get(i).getItem().copy());
        }
        remote.carried = carried.copy();
    }

    public void broadcastFullState() {
        broadcastChanges();
    }

    /** PICKUP swaps the slot with the cursor, which picks up, puts down or swaps. */
    public void clicked(int slotIndex, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotIndex);
            return;
        }
        Slot slot = slots.get(slotIndex);
        ItemStack inSlot = slot.getItem();
        slot.set(carried);
        carried = inSlot;
    }

    /** Closing puts the carried stack back into the inventory. */
    public void removed(Player player) {
        player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }
}
