/*
 * Client screen for an exchange table that shows a 9 by 6 page of learned items the EMC balance
 * can pay for, narrowed by a search box. Each frame it rebuilds the item list from EmcValues and
 * the menu's learned flags and balance, then draws the page starting at the menu's scroll row.
 * Clicks become inventory button ids sent through the game mode: a carried stack sells, and a grid
 * item buys by registry id. The float scrollProgress is shared by the scrollbar and the mouse
 * wheel, and each change to it must be followed by syncRowFromProgress so the menu's row matches.
 */
package com.garnonia.essence_exchange.client;

import com.garnonia.essence_exchange.EmcValues;
import com.garnonia.essence_exchange.ExchangeTableMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class ExchangeTableScreen extends AbstractContainerScreen<ExchangeTableMenu> {
  private static final int EMC_ACCENT_COLOR = 0xFFFF6B35;
  private static final Identifier TEXTURE =
      Identifier.fromNamespaceAndPath("essence_exchange", "textures/gui/essence_exchange_gui.png");

  // Grid geometry
  private static final int GRID_X = 31;
  /**
   * The grid spans 9 times 18 = 162 by 6 times 18 = 108 pixels from this offset, so one page holds
   * 54 items.
   */
  private static final int GRID_Y = 18;
  private static final int CELL = 18;
  private static final int GRID_COLS = 9;
  private static final int GRID_ROWS = 6;

  // Scrollbar geometry
  private static final int SCROLLBAR_X = 198;
  /**
   * The thumb is cut from (220, 0) in the 256 by 256 texture and kept one pixel inside the track,
   * which leaves 108 - 15 - 2 = 91 pixels of travel.
   */
  private static final int SCROLLBAR_Y = 17;
  private static final int SCROLLBAR_W = 12;
  private static final int SCROLLBAR_H = 108;
  private static final int THUMB_H = 15;
  private static final int THUMB_U = 220;
  private static final int THUMB_V = 0;
  private static final int THUMB_INSET = 1;

  // Widgets
  private EditBox searchBox;

  // State
  private String searchFilter = "";
  /**
   * This list is replaced on every rebuild, so subList views taken from it are only good until the
   * next rebuild.
   */
  private List<Item> filteredItems = List.of();
  private boolean scrollbarDragging = false;
  /**
   * A fraction of scroll travel clamped to 0 to 1, which is turned into a row by rounding progress
   * times the maximum row.
   */
  private float scrollProgress = 0f;

  public ExchangeTableScreen(ExchangeTableMenu menu, Inventory playerInventory, Component title) {
    // The 218 by 222 image size is also the region extractBackground copies from the texture's
    // top-left corner.
    super(menu, playerInventory, title, 218, 222);
  }

  @Override
  protected void init() {
    super.init();
    playUiVaultSound(SoundEvents.VAULT_ACTIVATE);

    // Search box - unbordered, above the grid
    searchBox =
        new EditBox(font, leftPos + GRID_X + 1, topPos + 5, 160, 11, Component.literal(""));
    searchBox.setMaxLength(50);
    searchBox.setBordered(false);
    searchBox.setVisible(true);
    searchBox.setTextColor(0xFFFFFFFF);
    searchBox.setHint(Component.empty());
    searchBox.setResponder(
        text -> {
          // The filter is lowercased to match the lowercased item names, and the scroll resets to
          // the top because the old row may lie past the end of the new, shorter list.
          searchFilter = text.toLowerCase();
          scrollProgress = 0f;
          menu.setScrollRow(0);
          updateFilteredItems();
        });
    addRenderableWidget(searchBox);
    // This fills the list before the first frame, so input handlers see current contents.
    updateFilteredItems();
  }

  /**
   * Walks all items by index, because menu.isItemLearned takes that same index, so both lists must
   * keep the same order. Every learned item goes into the cache. Only items with a positive value
   * the balance covers, and whose name contains the filter when one is set, go into filteredItems.
   * For example, with a balance of 100, an item worth 64 is shown and one worth 128 is hidden.
   */
  private void updateFilteredItems() {
    List<Item> all = EmcValues.getAllItems();
    List<Item> learnedItems = new ArrayList<>();
    long balance = menu.getEmcBalance();
    filteredItems = new ArrayList<>();

    for (int i = 0; i < all.size(); i++) {
      Item item = all.get(i);
      if (!menu.isItemLearned(i)) {
        continue;
      }

      learnedItems.add(item);
      int emcPerItem = EmcValues.get(item);
      // A value of zero or less means the item has no price and is never listed.
      if (emcPerItem <= 0 || balance < emcPerItem) {
        continue;
      }

      if (!searchFilter.isEmpty()) {
        String name = item.getName(new ItemStack(item)).getString().toLowerCase();
        if (!name.contains(searchFilter)) {
          continue;
        }
      }

      filteredItems.add(item);
    }

    // The cache gets learned items even when they are unaffordable or filtered out.
    ClientLearnedItemsCache.setLearnedItems(learnedItems);
  }

  @Override
  public void onClose() {
    playUiVaultSound(SoundEvents.VAULT_DEACTIVATE);
    super.onClose();
  }

  private void playUiVaultSound(SoundEvent soundEvent) {
    // The screen can exist without a level or player, and then no sound is played.
    if (minecraft == null || minecraft.level == null || minecraft.player == null) {
      return;
    }

    minecraft.level.playLocalSound(
        minecraft.player.getX(),
        minecraft.player.getY(),
        minecraft.player.getZ(),
        soundEvent,
        SoundSource.BLOCKS,
        0.85f,
        1f,
        false);
  }

  // ---- Helpers ------------------------------------------------------------

  private List<Item> getVisibleItems() {
    // The page starts at the scroll row times 9. For example, row 2 gives indices 18 to 71, capped
    // at the list size.
    int startIndex = menu.getScrollRow() * GRID_COLS;
    int endIndex = Math.min(startIndex + GRID_COLS * GRID_ROWS, filteredItems.size());
    // An empty page is returned when the menu's row points past a list that has shrunk.
    if (startIndex >= filteredItems.size()) return List.of();
    return filteredItems.subList(startIndex, endIndex);
  }

  private int getMaxScrollRow() {
    // Ceiling division: 10 items make 2 rows. No scrolling is possible until there are more than 6
    // rows, so 60 items (7 rows) give a maximum row of 1.
    int totalRows = (filteredItems.size() + GRID_COLS - 1) / GRID_COLS;
    return Math.max(0, totalRows - GRID_ROWS);
  }

  private int getThumbY() {
    int travel = SCROLLBAR_H - THUMB_H - THUMB_INSET * 2; // 91
    // For example, progress 0.5 gives round(45.5) = 46, placing the thumb 18 + 46 pixels below the
    // GUI top.
    return topPos + SCROLLBAR_Y + THUMB_INSET + Math.round(scrollProgress * travel);
  }

  private void syncRowFromProgress() {
    int maxRow = getMaxScrollRow();
    // For example, with a maximum row of 3, progress 0.5 rounds 1.5 up to row 2.
    menu.setScrollRow(maxRow <= 0 ? 0 : Math.round(scrollProgress * maxRow));
  }

  private void scrollToMouseY(int mouseY) {
    int travel = SCROLLBAR_H - THUMB_H - THUMB_INSET * 2;
    if (travel <= 0) return;
    int trackTop = topPos + SCROLLBAR_Y + THUMB_INSET;
    // Half the thumb height (integer 7) is taken off so the thumb centres on the cursor. Values
    // outside the track are then clamped.
    scrollProgress = (float) (mouseY - trackTop - THUMB_H / 2) / travel;
    scrollProgress = Math.max(0f, Math.min(1f, scrollProgress));
    syncRowFromProgress();
  }

  private boolean isOverScrollbar(int mx, int my) {
    int sx = leftPos + SCROLLBAR_X;
    int sy = topPos + SCROLLBAR_Y;
    return mx >= sx
        && mx < sx + SCROLLBAR_W
        && my >= sy
        && my < sy + SCROLLBAR_H;
  }

  // ---- Rendering ----------------------------------------------------------

  @Override
  public void extractBackground(
      GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
    super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
    guiGraphics.blit(
        RenderPipelines.GUI_TEXTURED,
        TEXTURE,
        leftPos,
        topPos,
        0f,
        0f,
        imageWidth,
        imageHeight,
        256,
        256);
  }

  @Override
  public void extractContents(
      GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
    super.extractContents(guiGraphics, mouseX, mouseY, partialTick);

    // The list is rebuilt every frame, so changes to the balance or to learned items show without
    // reopening the screen.
    updateFilteredItems();
    long balance = menu.getEmcBalance();
    List<Item> visible = getVisibleItems();

    for (int i = 0; i < visible.size(); i++) {
      int col = i % GRID_COLS;
      int row = i / GRID_COLS;
      int x = leftPos + GRID_X + col * CELL;
      int y = topPos + GRID_Y + row * CELL;
      Item item = visible.get(i);
      ItemStack stack = new ItemStack(item);

      guiGraphics.fakeItem(stack, x, y);

      int maxStack = item.getDefaultMaxStackSize();
      int emcPerItem = EmcValues.get(item);

      String countLabel = "";
      if (maxStack > 1 && emcPerItem > 0) {
        // The count is the maximum stack size or balance divided by price, whichever is smaller.
        // For example, a balance of 200 and a price of 32 gives 6. Items that don't stack get no
        // label.
        int affordable = (int) Math.min(maxStack, balance / emcPerItem);
        if (affordable > 0) countLabel = String.valueOf(affordable);
      }

      if (!countLabel.isEmpty()) {
        guiGraphics.itemDecorations(font, stack, x, y, countLabel);
      }
    }

    guiGraphics.text(
        font, Component.literal("EMC: " + menu.getEmcBalance()), leftPos + GRID_X + 2, topPos + 128, 0xFF55FF55, true);

    // The placeholder is drawn by hand because the box's own hint is empty.
    if (searchBox != null && searchBox.getValue().isEmpty() && !searchBox.isFocused()) {
      guiGraphics.text(
          font, Component.literal("Search..."), searchBox.getX(), searchBox.getY() + 1, 0xFFFFFFFF, true);
    }

    int hoveredGrid = getHoveredGridIndex(mouseX, mouseY);
    // The hovered cell can be an empty slot past the end of the page, so it is checked against the
    // visible count.
    if (hoveredGrid >= 0 && hoveredGrid < visible.size()) {
      int col = hoveredGrid % GRID_COLS;
      int row = hoveredGrid / GRID_COLS;
      int sx = leftPos + GRID_X + col * CELL;
      int sy = topPos + GRID_Y + row * CELL;

      guiGraphics.fill(sx, sy, sx + CELL, sy + CELL, 0x80FFFFFF);

      Item item = visible.get(hoveredGrid);
      ItemStack hoverStack = new ItemStack(item);
      guiGraphics.setTooltipForNextFrame(font, hoverStack, mouseX, mouseY);
    }

    renderScrollbar(guiGraphics, mouseX, mouseY);
  }

  private void renderScrollbar(
      GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
    // The thumb is hidden when all rows fit on one page, the same condition that lets mouseClicked
    // start a drag.
    if (getMaxScrollRow() <= 0) return;

    int trackX = leftPos + SCROLLBAR_X;
    int thumbY = getThumbY();

    guiGraphics.blit(
        RenderPipelines.GUI_TEXTURED,
        TEXTURE,
        trackX,
        thumbY,
        (float) THUMB_U,
        (float) THUMB_V,
        SCROLLBAR_W,
        THUMB_H,
        256,
        256);
  }

  @Override
  protected void extractLabels(
      GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
    // Labels are not drawn.
  }

  // ---- Input --------------------------------------------------------------

  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    int mx = (int) event.x();
    int my = (int) event.y();
    int button = event.button();
    boolean shift = event.hasShiftDown();

    // The scrollbar is checked first, for the left button only, and only while scrolling is
    // possible. A click there starts a drag and jumps to the cursor.
    if (button == 0 && isOverScrollbar(mx, my) && getMaxScrollRow() > 0) {
      scrollbarDragging = true;
      scrollToMouseY(my);
      return true;
    }

    if (searchBox != null) {
      // A click on the box focuses it and still goes to super so the widget can place the cursor.
      // A click elsewhere drops focus.
      if (isOverSearchBox(mx, my)) {
        searchBox.setFocused(true);
        return super.mouseClicked(event, doubleClick);
      } else if (searchBox.isFocused()) {
        searchBox.setFocused(false);
      }
    }

    int hoveredGrid = getHoveredGridIndex(mx, my);
    if (hoveredGrid >= 0) {
      ItemStack carried = menu.getCarried();
      List<Item> visible = getVisibleItems();

      // While a stack is carried, any click over the grid, even on an empty cell, sells: left
      // sells all and right sells one. Other buttons are consumed and do nothing.
      if (!carried.isEmpty()) {
        if (button == 0) {
          minecraft.gameMode.handleInventoryButtonClick(menu.containerId, ExchangeTableMenu.SELL_ALL_CARRIED);
        } else if (button == 1) {
          minecraft.gameMode.handleInventoryButtonClick(menu.containerId, ExchangeTableMenu.SELL_ONE_CARRIED);
        }
        return true;
      }

      if (hoveredGrid < visible.size()) {
        Item item = visible.get(hoveredGrid);
        int rawId = BuiltInRegistries.ITEM.getId(item);
        // Shift with the right button buys through the stack offset added to the raw id. Any other
        // button sends the bare raw id.
        if (shift && button == 1) {
          minecraft.gameMode.handleInventoryButtonClick(menu.containerId, ExchangeTableMenu.BUY_STACK_OFFSET + rawId);
        } else {
          minecraft.gameMode.handleInventoryButtonClick(menu.containerId, rawId);
        }
        return true;
      }
    }

    return super.mouseClicked(event, doubleClick);
  }

  public boolean mouseScrolled(
      double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
    int maxRow = getMaxScrollRow();
    // The wheel event is consumed even when there is nothing to scroll.
    if (maxRow <= 0) return true;

    // A step of 1 over the maximum row moves about one row per notch. For example, a maximum row
    // of 4 gives a step of 0.25.
    float delta = 1f / maxRow;
    int oldRow = menu.getScrollRow();

    if (verticalAmount > 0) {
      scrollProgress -= delta;
    } else if (verticalAmount < 0) {
      scrollProgress += delta;
    }
    scrollProgress = Math.max(0f, Math.min(1f, scrollProgress));
    syncRowFromProgress();

    int newRow = menu.getScrollRow();
    // A scroll id is sent only when the rounded row actually changes, chosen by direction.
    if (newRow != oldRow) {
      if (newRow < oldRow) {
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, ExchangeTableMenu.SCROLL_UP);
      } else {
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, ExchangeTableMenu.SCROLL_DOWN);
      }
    }

    return true;
  }

  @Override
  public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
    // The drag keeps tracking the cursor even after it leaves the scrollbar, until the left button
    // is released.
    if (scrollbarDragging && event.button() == 0) {
      scrollToMouseY((int) event.y());
      return true;
    }
    return super.mouseDragged(event, dragX, dragY);
  }

  @Override
  public boolean mouseReleased(MouseButtonEvent event) {
    if (scrollbarDragging && event.button() == 0) {
      scrollbarDragging = false;
      return true;
    }
    return super.mouseReleased(event);
  }

  /** Handle key input for text fields */
  @Override
  public boolean keyPressed(KeyEvent event) {
    if (searchBox != null && searchBox.isFocused()) {
      // Escape only drops the search focus instead of closing the screen. Every other key goes to
      // the box and is consumed, so keys that would close the screen are typed instead.
      if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
        searchBox.setFocused(false);
        return true;
      }
      searchBox.keyPressed(event);
      return true;
    }
    return super.keyPressed(event);
  }

  /** Handle character input */
  @Override
  public boolean charTyped(CharacterEvent event) {
    if (searchBox != null && searchBox.isFocused()) {
      return searchBox.charTyped(event);
    }
    return super.charTyped(event);
  }

  // ---- Helpers ------------------------------------------------------------

  private boolean isOverSearchBox(int mx, int my) {
    if (searchBox == null) return false;
    int sbx = searchBox.getX();
    int sby = searchBox.getY();
    return mx >= sbx
        && mx < sbx + searchBox.getWidth()
        && my >= sby
        && my < sby + searchBox.getHeight();
  }

  private int getHoveredGridIndex(int mouseX, int mouseY) {
    int relX = mouseX - leftPos - GRID_X;
    int relY = mouseY - topPos - GRID_Y;

    // This test must come before the division, because integer division rounds toward zero: -5 /
    // 18 = 0 would otherwise count as column 0.
    if (relX < 0 || relY < 0) return -1;

    int col = relX / CELL;
    int row = relY / CELL;
    if (col >= GRID_COLS || row >= GRID_ROWS) return -1;

    // Returns a row-major index from 0 to 53. For example, a point 40 pixels right of and 20
    // pixels below the grid origin gives column 2, row 1, which is index 11.
    return row * GRID_COLS + col;
  }
}
