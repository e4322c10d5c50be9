/* Backend stand-in: the endpoints of recharge cards, payments and coin records. */
package stub.backend;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register(Backend b) {
    }
}
