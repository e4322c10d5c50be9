/* Backend stand-in: the endpoints of the machine room, its queues and the game server. */
package stub.backend;

final class RoomRoutes {
    private RoomRoutes() {
    }

    static void register(Backend b) {
    }
}
