// Stand-in for the game host (not Mojang's or NeoForge's code): the start. It loads the mods found on
// the class path as NeoForge would, runs an integrated server with one player, and takes that
// player's input as typed lines (see the README for the list).
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Unlike the game's own launcher, which parses command-line options and opens the client window,
 * main here takes an optional world folder as its only argument, builds one Main and feeds it
 * lines from standard input until input ends or a line reads "quit", printing the message of a
 * RuntimeException a line throws instead of stopping. The constructor loads the mods, starts the
 * server and joins the player. Each run(line) handles one command, then step() flushes the
 * Connection that both players share and copies the server's slots to the client. quit() closes
 * any screen and menu, posts the logout and saves.
 */
public final class Main {
    /** One fixed player, so the vaults they make are theirs again after a restart. */
    public static final UUID PLAYER_ID = UUID.fromString("8667ba71-b85a-4004-af54-457a9734eed7");
    private static final String PLAYER_NAME = "Steve";

    private static final List<String> OUTPUT = new ArrayList<>();
    private static boolean echo;
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final List<Path> MOD_ROOTS = new ArrayList<>();
    private static final Map<Item, List<Component>> JEI_INFO = new LinkedHashMap<>();

    private final Path world;
    private final Path runFolder;
    private final MinecraftServer server;
    private final Connection connection = new Connection();
    private final ServerPlayer player;
    private final LocalPlayer client;
    private final Minecraft mc = Minecraft.getInstance();

    /** Every line the game shows, with formatting codes stripped. */
    public static void print(String line) {
        String plain = line.replaceAll("\u00a7.", "");
        OUTPUT.add(plain);
        if (echo) System.out.println(plain);
    }

    public static void main(String[] args) throws Exception {
        echo = true;
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                game.run(line);
            } catch (RuntimeException e) {
                print("[game] cannot do that: " + e.getMessage());
            }
        }
        game.quit();
    }

    // ── Start ────────────────────────────────────────────────────────────────

    /** Loads the mods once per process, then starts the world and joins the player. */
    public Main(Path world) throws Exception {
        loadMods();
        this.world = world.toAbsolutePath();
        this.runFolder = this.world.getParent();
        for (ModContainer mod : MODS) {
            ModConfigSpec spec = mod.getConfigs().get(ModConfig.Type.CLIENT);
            if (spec != null) spec.load(clientConfig(mod));
        }
        server = new MinecraftServer(this.world);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        player = new ServerPlayer(server, PLAYER_ID, PLAYER_NAME, connection);
        server.getPlayerList().getPlayers().add(player);
        // Each join places the player at 0, 64, 0, and only the inventory and selected slot are
        // read back, whereas the game's player file also restores position and other state.
        player.setPos(0, 64, 0);
        Path data = playerData();
        if (Files.exists(data)) {
            CompoundTag tag = NbtIo.readCompressed(data);
            player.getInventory().load(tag.getList("Inventory", Tag.TAG_COMPOUND));
            player.getInventory().selected = tag.getInt("SelectedItemSlot");
        }
        client = new LocalPlayer(new Level(true), PLAYER_ID, PLAYER_NAME, connection);
        client.setPos(0, 64, 0);
        connection.serverPlayer = player;
        connection.clientPlayer = client;
        mc.player = client;
        mc.screen = null;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        step();
    }

    private static void loadMods() throws Exception {
        if (!MODS.isEmpty()) return;
        // The game's own items and blocks are registered before any mod's.
        Items.AIR.getClass();
        Blocks.AIR.getClass();
        ClassLoader loader = Main.class.getClassLoader();
        List<Class<?>> jeiPlugins = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = rootOf(url);
            MOD_ROOTS.add(root);
            Config toml;
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                toml = TomlFormat.instance().createParser().parse(r);
            }
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (Config entry : toml.<List<Config>>get("mods")) {
                String modId = entry.get("modId");
                IEventBus bus = BusBuilder.builder().build();
                ModContainer container = new ModContainer(modId, bus);
                MODS.add(container);
                for (Class<?> c : classes) {
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) construct(c, container);
                    // Subscribers are for the client and the mod bus, the only side and bus there are here.
                    EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                    if (sub != null && sub.modid().equals(modId)) bus.register(c);
                }
            }
            for (Class<?> c : classes) if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(c);
        }
        // NeoForge's order: blocks, then items, creative tabs and menu types, then payloads and client setup.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.MENU))
            postToMods(new RegisterEvent(registry));
        postToMods(new RegisterPayloadHandlersEvent());
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        postToMods(setup);
        setup.runEnqueuedWork();
        postToMods(new RegisterMenuScreensEvent());
        IRecipeRegistration jei = new IRecipeRegistration() {
            @Override public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... lines) {
                JEI_INFO.computeIfAbsent(((ItemStack) ingredient).getItem(), i -> new ArrayList<>()).addAll(List.of(lines));
            }
        };
        for (Class<?> c : jeiPlugins) ((IModPlugin) c.getConstructor().newInstance()).registerRecipes(jei);
    }

    /** The folder or jar that holds a mod's META-INF/neoforge.mods.toml. */
    private static Path rootOf(URL url) throws Exception {
        URI uri = url.toURI();
        if (!uri.getScheme().equals("jar")) return Path.of(uri).getParent().getParent();
        String jar = uri.getSchemeSpecificPart();
        return FileSystems.newFileSystem(Path.of(URI.create(jar.substring(0, jar.indexOf('!'))))).getPath("/");
    }

    /** A mod's constructor is handed its mod bus and its container, by parameter type. */
    private static void construct(Class<?> modClass, ModContainer container) throws Exception {
        // Every parameter that is not an IEventBus receives the container, whereas NeoForge's
        // loader also fills a Dist parameter with the running side.
        Constructor<?> ctor = modClass.getConstructors()[0];
        Object[] args = new Object[ctor.getParameterCount()];
        for (int i = 0; i < args.length; i++)
            args[i] = ctor.getParameterTypes()[i] == IEventBus.class ? container.getEventBus() : container;
        ctor.newInstance(args);
    }

    private static void postToMods(Event event) {
        for (ModContainer mod : MODS) mod.getEventBus().post(event);
    }

    private Path clientConfig(ModContainer mod) { return runFolder.resolve("config").resolve(mod.getModId() + "-client.toml"); }
    private Path playerData() { return world.resolve("playerdata").resolve(PLAYER_ID + ".dat"); }

    // ── Typed lines ──────────────────────────────────────────────────────────

    /** Runs one typed line and returns what the game showed for it. */
    public List<String> run(String line) throws Exception {
        int from = OUTPUT.size();
        String[] a = line.trim().split("\\s+");
        Inventory inv = player.getInventory();
        ServerLevel level = server.overworld();
        switch (a[0]) {
            case "" -> {}
            case "op" -> player.permissionLevel = Integer.parseInt(a[1]);
            case "give" -> {
                ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                print("[give] " + stack);
                if (!inv.add(stack)) player.drop(stack, false);
            }
            case "clear" -> inv.setItem(Integer.parseInt(a[1]), ItemStack.EMPTY);
            case "inv" -> {
                for (int i = 0; i < inv.getContainerSize(); i++) if (!inv.getItem(i).isEmpty()) print("[inv] " + i + ": " + inv.getItem(i));
                print("[inv] holding slot " + inv.selected);
            }
            case "hold" -> inv.selected = Integer.parseInt(a[1]);
            case "tooltip" -> {
                ItemStack stack = client.getInventory().getItem(Integer.parseInt(a[1]));
                List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                lines.forEach(c -> print("[tooltip] " + c.getString()));
            }
            case "craft" -> craft(a[1]);
            case "setblock" -> level.setBlock(pos(a, 1), block(a[4]).defaultBlockState(), 3);
            case "pos" -> {
                player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                client.setPos(player.getX(), player.getY(), player.getZ());
            }
            case "use" -> use(a);
            case "drop" -> level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(),
                    new ItemStack(item(a[1]), Integer.parseInt(a[2]))));
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "screen" -> printScreen();
            case "click", "key", "type", "scroll" -> input(a, line);
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
                    print("[tab] " + tab.getDisplayName().getString() + ": "
                            + String.join(", ", tab.getDisplayItems().stream().map(s -> s.getHoverName().getString()).toList()));
            }
            case "jei" -> JEI_INFO.getOrDefault(item(a[1]), List.of()).forEach(c -> print("[jei] " + c.getString()));
            case "save" -> save();
            case "quit" -> quit();
            default -> {
                if (line.trim().startsWith("/")) server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
                else print("[game] unknown input: " + line);
            }
        }
        step();
        return new ArrayList<>(OUTPUT.subList(from, OUTPUT.size()));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("No such item: " + id);
        return item;
    }

    private static Block block(String id) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
        if (block == null) throw new IllegalArgumentException("No such block: " + id);
        return block;
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /** A block answers a right-click first; when it passes, the held item is used. */
    private void use(String[] a) {
        Level level = server.overworld();
        if (a.length > 3) {
            BlockPos at = pos(a, 1);
            // Only the block's useWithoutItem is tried here, then the held item's use, whereas the
            // game first offers the held stack to the block's useItemOn and, on a pass, to the
            // item's useOn.
            InteractionResult result = level.getBlockState(at).useWithoutItem(level, player, new BlockHitResult(at));
            print("[use] block " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(at).getBlock()) + ": " + result);
            if (result != InteractionResult.PASS) return;
        }
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!held.isEmpty()) print("[use] " + held.getItem() + ": " + held.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult());
    }

    /** Takes the ingredients a shaped recipe under data/*&#47;recipe/ names, then hands out its result. */
    private void craft(String id) throws IOException {
        JsonObject recipe = null;
        for (Path root : MOD_ROOTS) {
            if (!Files.isDirectory(root.resolve("data"))) continue;
            try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                // Any JSON in a folder named recipe whose result id matches is taken, and a later
                // match replaces an earlier one; only a shaped pattern whose keys each name one
                // item is read, whereas the game matches a crafting grid's contents through its
                // recipe manager.
                for (Path p : (Iterable<Path>) files.filter(f -> f.getParent().getFileName().toString().equals("recipe") && f.toString().endsWith(".json"))::iterator) {
                    JsonObject json = new Gson().fromJson(Files.readString(p), JsonObject.class);
                    if (json.getAsJsonObject("result").get("id").getAsString().equals(id)) recipe = json;
                }
            }
        }
        if (recipe == null) {
            print("[craft] no recipe makes " + id);
            return;
        }
        Map<Item, Integer> needed = new HashMap<>();
        for (var row : recipe.getAsJsonArray("pattern"))
            for (char c : row.getAsString().toCharArray())
                if (c != ' ') needed.merge(item(recipe.getAsJsonObject("key").getAsJsonObject(String.valueOf(c)).get("item").getAsString()), 1, Integer::sum);
        Inventory inv = player.getInventory();
        for (var need : needed.entrySet()) {
            int have = 0;
            for (ItemStack s : inv.items) if (s.is(need.getKey())) have += s.getCount();
            if (have < need.getValue()) {
                print("[craft] missing " + (need.getValue() - have) + " " + need.getKey().getDescription().getString());
                return;
            }
        }
        for (var need : needed.entrySet()) {
            int left = need.getValue();
            for (ItemStack s : inv.items) if (s.is(need.getKey())) left -= s.split(left).getCount();
        }
        JsonObject result = recipe.getAsJsonObject("result");
        ItemStack made = new ItemStack(item(id), result.has("count") ? result.get("count").getAsInt() : 1);
        made.getItem().onCraftedBy(made, server.overworld(), player);
        print("[craft] " + made);
        if (!inv.add(made)) player.drop(made, false);
    }

    // ── Client input and screens ─────────────────────────────────────────────

    private void input(String[] a, String line) {
        Screen screen = mc.screen;
        if (screen == null) {
            print("[game] no screen is open");
            return;
        }
        switch (a[0]) {
            case "click" -> {
                Screen.shiftDown = List.of(a).contains("shift");
                screen.mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]), List.of(a).contains("right") ? 1 : 0);
                Screen.shiftDown = false;
            }
            case "key" -> screen.keyPressed(Integer.parseInt(a[1]), 0, 0);
            case "type" -> {
                // GLFW names a key by its unshifted character: digits and capitals share the ASCII code.
                for (char c : line.trim().substring(4).trim().toCharArray()) {
                    if (mc.screen == null) break;
                    mc.screen.keyPressed(Character.toUpperCase(c), 0, 0);
                    if (mc.screen != null) mc.screen.charTyped(c, 0);
                }
            }
            // Every scroll is sent at the centre of the GUI and only on the vertical axis, whereas
            // the game passes the pointer's position and both scroll axes.
            default -> screen.mouseScrolled(Minecraft.GUI_WIDTH / 2.0, Minecraft.GUI_HEIGHT / 2.0, 0, Double.parseDouble(a[1]));
        }
    }

    private void printScreen() {
        Screen screen = mc.screen;
        if (screen == null) {
            print("[screen] none");
            return;
        }
        print("[screen] " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
        GuiGraphics g = new GuiGraphics();
        screen.render(g, -1, -1, 0);
        g.drawn().forEach(d -> print("  " + d));
        for (AbstractWidget w : screen.children())
            print("  " + (w instanceof EditBox box ? "editbox \"" + box.getValue() : "button \"" + w.getMessage().getString())
                    + "\" at " + w.getX() + "," + w.getY() + " size " + w.getWidth() + "x" + w.getHeight());
        if (screen instanceof AbstractContainerScreen<?> cs) {
            for (Slot s : cs.getMenu().slots)
                print("  slot " + s.index + " at " + (cs.getGuiLeft() + s.x + 8) + "," + (cs.getGuiTop() + s.y + 8) + ": " + s.getItem());
            print("  cursor: " + cs.getMenu().getCarried());
        }
    }

    // ── Ticks, syncing and saving ────────────────────────────────────────────

    private void tick() {
        // Only the player tick event, the menu check and the open screen run here; the world, its
        // block entities and dropped item entities are not ticked, unlike the game's server tick.
        player.tickCount++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        if (player.containerMenu != player.inventoryMenu && !player.containerMenu.stillValid(player)) {
            player.closeContainer();
            connection.enqueue(() -> mc.setScreen(null));
        }
        step();
        client.tickCount++;
        if (mc.screen != null) mc.screen.tick();
        step();
    }

    /** Delivers what was sent, then sends the server's slots to the client, as the server does each tick. */
    private void step() {
        connection.flush();
        Inventory from = player.getInventory(), to = client.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) to.setItem(i, from.getItem(i).copy());
        to.selected = from.selected;
        AbstractContainerMenu sm = player.containerMenu, cm = client.containerMenu;
        // Every inventory slot, every menu slot and the carried stack are copied on each step,
        // whereas the game's server sends only the slots that changed since its last sync.
        if (sm != player.inventoryMenu && sm.containerId == cm.containerId && sm.slots.size() == cm.slots.size()) {
            for (int i = 0; i < sm.slots.size(); i++) cm.slots.get(i).container.setItem(cm.slots.get(i).getContainerSlot(), sm.slots.get(i).getItem().copy());
            cm.setCarried(sm.getCarried().copy());
        }
    }

    /** Saved data (only what is dirty) and the player's inventory; a client config is written only by its own save(). */
    public void save() throws IOException {
        server.overworld().getDataStorage().save();
        CompoundTag tag = new CompoundTag();
        // The player's position and other state beyond the inventory and selected slot are not
        // written, unlike the game's player file.
        tag.put("Inventory", player.getInventory().save(new ListTag()));
        tag.putInt("SelectedItemSlot", player.getInventory().selected);
        Files.createDirectories(playerData().getParent());
        NbtIo.writeCompressed(tag, playerData());
    }

    /** Leaves the world: the menu closes, the logout is posted, then everything is written. */
    public void quit() throws IOException {
        if (mc.screen != null) mc.setScreen(null);
        if (player.containerMenu != player.inventoryMenu) player.closeContainer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save();
        mc.player = null;
    }
}
