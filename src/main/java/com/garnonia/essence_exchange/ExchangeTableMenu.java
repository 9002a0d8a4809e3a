/*
 * Runs the exchange table's menu, which turns items into a stored EMC balance and buys learned
 * items back with it. The only real slots are the player's 36 inventory slots; the exchange grid
 * is drawn from EmcValues.getAllItems and driven through numbered menu buttons. On the server,
 * each broadcast first packs the balance and a learned-items bitmask into 100 synced data values,
 * which the client reads back through getEmcBalance and isItemLearned.
 */
package com.garnonia.essence_exchange;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ExchangeTableMenu extends AbstractContainerMenu {
    public static final int GRID_COLS = 9;
    public static final int GRID_ROWS = 6;
    public static final int GRID_SIZE = GRID_COLS * GRID_ROWS;

    private static final int BUY_ONE_OFFSET = 0;
    /**
     * Button ids 0..9999 buy one of the item whose raw registry id equals the button id,
     * 10000..19999 buy up to 64 of raw id (id - 10000), and ids from 20000 are fixed actions, so
     * raw ids of 10000 or more cannot be bought by button.
     */
    public static final int BUY_STACK_OFFSET = 10000;
    public static final int SELL_ONE_CARRIED = 20000;
    public static final int SELL_ALL_CARRIED = 20001;
    public static final int SCROLL_UP = 20002;
    public static final int SCROLL_DOWN = 20003;

    // Sync data: EMC balance as 4 shorts (lower 16 bits each)
    public static final int DATA_EMC_0 = 0;
    public static final int DATA_EMC_1 = 1;
    public static final int DATA_EMC_2 = 2;
    public static final int DATA_EMC_3 = 3;
    // Learned items bitmask: 16 bits per slot, 96 slots → indices 4..99
    public static final int DATA_LEARNED_START = 4;
    /**
     * 96 values of 16 bits cover 1536 items; an item at a later index always reads as not learned.
     */
    public static final int DATA_LEARNED_SLOTS = 96;
    public static final int DATA_TOTAL = DATA_LEARNED_START + DATA_LEARNED_SLOTS;

    private final ContainerLevelAccess access;
    private final Inventory playerInventory;
    private final SimpleContainerData syncData = new SimpleContainerData(DATA_TOTAL);

    /**
     * Kept separately on each side, not carried in the synced data.
     */
    private int scrollRow = 0;

    public ExchangeTableMenu(int syncId, Inventory playerInventory, BlockPos pos) {
        super(ModMenus.EXCHANGE_TABLE, syncId);
        this.playerInventory = playerInventory;
        this.access = ContainerLevelAccess.create(playerInventory.player.level(), pos);

        // Registering syncData has the 100 values sent to the client as they change, in 16-bit
        // pieces, which is why the balance is split.
        addDataSlots(syncData);

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Menu slots 0..26 are inventory indexes 9..35 on an 18-pixel grid; the hotbar
                // follows as menu slots 27..35.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 31 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 31 + col * 18, 198));
        }
    }

    // --- EMC balance accessor (reassembled from 4 shorts) ---
    public long getEmcBalance() {
        // The 0xFFFF mask undoes sign extension of values stored from a short, e.g. a stored
        // -32768 becomes 0x8000, so the OR does not set high bits; 70000 arrives as s0=0x1170,
        // s1=1.
        long s0 = syncData.get(DATA_EMC_0) & 0xFFFFL;
        long s1 = syncData.get(DATA_EMC_1) & 0xFFFFL;
        long s2 = syncData.get(DATA_EMC_2) & 0xFFFFL;
        long s3 = syncData.get(DATA_EMC_3) & 0xFFFFL;
        return s0 | (s1 << 16) | (s2 << 32) | (s3 << 48);
    }

    // --- Learned items bitmask accessor ---
    // allItemsIndex maps to bit (allItemsIndex % 16) in data slot (4 + allItemsIndex / 16)
    public boolean isItemLearned(int allItemsIndex) {
        // Example: index 37 reads bit 5 of data value 6.
        int slot = DATA_LEARNED_START + allItemsIndex / 16;
        int bit = allItemsIndex % 16;
        if (slot >= DATA_TOTAL) return false;
        return (syncData.get(slot) & (1 << bit)) != 0;
    }

    // --- Scroll ---
    public int getScrollRow() { return scrollRow; }
    public void setScrollRow(int row) { this.scrollRow = row; }

    public int getMaxScrollRow(int totalItems) {
        // Ceiling division: 55 items make 7 rows, so the grid can scroll 1 row; 54 items give 0.
        int totalRows = (totalItems + GRID_COLS - 1) / GRID_COLS;
        return Math.max(0, totalRows - GRID_ROWS);
    }

    @Override
    public boolean stillValid(Player player) {
        // The client skips the block and distance check; the server enforces it.
        if (player.level().isClientSide()) return true;
        return stillValid(this.access, player, ModBlocks.EXCHANGE_TABLE);
    }

    private void refreshSyncData(ServerPlayer sp) {
        long emc = EmcState.getBalance(sp);
        // The short cast keeps the low 16 bits, stored sign-extended; getEmcBalance masks them
        // back.
        syncData.set(DATA_EMC_0, (short)(emc & 0xFFFFL));
        syncData.set(DATA_EMC_1, (short)((emc >>> 16) & 0xFFFFL));
        syncData.set(DATA_EMC_2, (short)((emc >>> 32) & 0xFFFFL));
        syncData.set(DATA_EMC_3, (short)((emc >>> 48) & 0xFFFFL));

        List<Item> allItems = EmcValues.getAllItems();
        Set<String> learned = EmcState.getLearnedItems(sp);

        // All 96 values are rewritten, so values past the end of the item list are set to 0.
        for (int s = 0; s < DATA_LEARNED_SLOTS; s++) {
            int mask = 0;
            int start = s * 16;
            int end = Math.min(start + 16, allItems.size());
            for (int i = start; i < end; i++) {
                // Bit (i - start) of value s matches the layout isItemLearned reads; items are
                // matched by their registry id string.
                Identifier id = BuiltInRegistries.ITEM.getKey(allItems.get(i));
                if (id != null && learned.contains(id.toString())) {
                    mask |= (1 << (i - start));
                }
            }
            syncData.set(DATA_LEARNED_START + s, (short)mask);
        }
    }

    @Override
    public void broadcastChanges() {
        // The data is refreshed before super sends changes so the new values go out in this same
        // broadcast.
        if (playerInventory.player instanceof ServerPlayer sp) {
            refreshSyncData(sp);
        }
        super.broadcastChanges();
    }

    @Override
    public void broadcastFullState() {
        if (playerInventory.player instanceof ServerPlayer sp) {
            refreshSyncData(sp);
        }
        super.broadcastFullState();
    }

    // Quick-move from player inventory → sell immediately into EMC bank
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click sells the clicked stack outright rather than moving it; the item is learned
        // before the sale, whatever its result.
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;

        if (!(player instanceof ServerPlayer sp)) return ItemStack.EMPTY;
        ItemStack slotStack = slot.getItem();
        ItemStack copy = slotStack.copy();
        learnItem(sp, slotStack.getItem());
        EmcTradeResult res = EmcTradeService.sellItemStack(sp, slotStack);
        // Writes the stack back to the slot so whatever the sale left in it is stored and synced.
        slot.setByPlayer(slotStack);
        slot.setChanged();
        sp.sendSystemMessage(res.message());
        return res.ok() ? copy : ItemStack.EMPTY;
    }

    // Button handler — sell uses carried item, buy uses item click IDs
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Scroll up
        if (id == SCROLL_UP) {
            // Scrolling is handled before the ServerPlayer check, so it runs on whichever side
            // calls this.
            scrollRow = Math.max(0, scrollRow - 1);
            return true;
        }
        // Scroll down
        if (id == SCROLL_DOWN) {
            // Clamped by the full item count, e.g. 55 items allow at most row 1.
            int max = getMaxScrollRow(EmcValues.getAllItems().size());
            scrollRow = Math.min(max, scrollRow + 1);
            return true;
        }

        if (!(player instanceof ServerPlayer sp)) return false;

        // Sell 1 from carried item
        if (id == SELL_ONE_CARRIED) {
            ItemStack carried = this.getCarried();
            if (!carried.isEmpty()) {
                Item item = carried.getItem();
                int emcPerItem = EmcValues.get(item);
                // Items without a positive value are left on the cursor; this path adds the value
                // directly and sends no message.
                if (emcPerItem > 0) {
                    learnItem(sp, item);
                    carried.shrink(1);
                    this.setCarried(carried);
                    EmcState.add(sp, emcPerItem);
                }
            }
            return true;
        }

        // Sell entire carried stack
        if (id == SELL_ALL_CARRIED) {
            ItemStack carried = this.getCarried();
            if (!carried.isEmpty()) {
                learnItem(sp, carried.getItem());
                EmcTradeService.sellItemStack(sp, carried);
                // Stores the carried stack back after sellItemStack has handled it.
                this.setCarried(carried);
            }
            return true;
        }

        // Buy 1 of item by raw registry ID
        if (id >= BUY_ONE_OFFSET && id < BUY_STACK_OFFSET) {
            // BUY_ONE_OFFSET is 0, so the button id is the raw id.
            int rawId = id - BUY_ONE_OFFSET;
            buyByRawId(sp, rawId, 1);
            return true;
        }
        // Buy a full stack of item by raw registry ID
        if (id >= BUY_STACK_OFFSET && id < SELL_ONE_CARRIED) {
            int rawId = id - BUY_STACK_OFFSET;
            // Asks for 64; buyByRawId lowers that to what the balance covers.
            buyByRawId(sp, rawId, 64);
            return true;
        }

        return false;
    }

    private void learnItem(ServerPlayer sp, Item item) {
        Identifier itemId = BuiltInRegistries.ITEM.getKey(item);
        if (itemId != null) {
            boolean learnedNow = EmcState.learnItem(sp, itemId.toString());
            // Awarded only when the item was not learned before.
            if (learnedNow) ModAdvancements.awardFirstTransmutation(sp);
        }
    }

    private void buyByRawId(ServerPlayer sp, int rawId, int count) {
        Item item = BuiltInRegistries.ITEM.byId(rawId);
        // Only items with a positive value that the player has learned can be bought, which also
        // keeps the division below from dividing by zero.
        if (item == null || EmcValues.get(item) <= 0) return;

        Identifier itemId = BuiltInRegistries.ITEM.getKey(item);
        if (itemId == null || !EmcState.getLearnedItems(sp).contains(itemId.toString())) return;

        int emcPerItem = EmcValues.get(item);
        long balance = EmcState.getBalance(sp);
        // Example: balance 100, value 32 per item, count 64 gives 100 / 32 = 3 bought; the min
        // with count keeps the int cast in range.
        int maxAffordable = (int) Math.min(count, balance / emcPerItem);
        if (maxAffordable <= 0) return;

        EmcTradeResult res = EmcTradeService.buy(sp, item, maxAffordable);
        sp.sendSystemMessage(res.message());
    }
}
