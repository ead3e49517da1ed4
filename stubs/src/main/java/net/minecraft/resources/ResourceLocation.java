// Stand-in for the game host (not Mojang's code): a namespaced id such as "bank:atm".
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** "path" alone means the minecraft namespace, as in the game. */
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, i), id.substring(i + 1));
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return namespace.hashCode() * 31 + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
