/*
 * Forces subclasses to implement three of BaseActivity's setup hooks; the other seven stay
 * optional no-ops.
 */
package base;

/**
 * A screen that fills its views, data and listeners through the three hooks, run in that order
 * once the content view is set.
 */
public abstract class UnSafeActivity extends BaseActivity {
    @Override
    public abstract void initView();

    @Override
    public abstract void initListener();

    @Override
    public abstract void initData();
}
