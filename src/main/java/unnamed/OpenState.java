package unnamed;

public enum OpenState {
    OPEN,
    CLOSED;

    OpenState() {
    }
}
