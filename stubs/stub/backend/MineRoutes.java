/* Backend stand-in: the endpoints of the profile screens: user info, levels, dolls, invites, tasks, check-in. */
package stub.backend;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(Backend b) {
    }
}
