package unnamed;

public class ChainedHandler extends BaseHandler {
    public ChainedHandler(InsetsWrapper insetsWrapper) {
        super(insetsWrapper);
        insetsWrapper.impl.prepare();
    }

    @Override
    public void apply(InsetsWrapper insetsWrapper) {
    }

    @Override
    public void setInsets(int i, Insets2 insets2) {
        super.setInsets(i, insets2);
    }

    public ChainedHandler() {
    }
}
