/*
 * Wraps every screen's content in a shared base layout with a toolbar, records the toolbar,
 * container and view in toolbarHolder, and then runs ten setup hooks. Back presses and the
 * toolbar's up button both pass through interceptBackPressed and handleBack before the default
 * back handling.
 */
package base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zte.remotecontroller.R;

import permission.PermissionRequester;
import ui.ToolbarHolder;

/**
 * Base of the app's screens. The content is placed under a toolbar that serves as the action
 * bar; after the content is set, the hooks run in the order views, data, listeners.
 */
public class BaseActivity extends AppCompatActivity {
    public final ToolbarHolder toolbarHolder = new ToolbarHolder();
    /**
     * Request code 100 tags this screen's permission requests; their results are passed on in
     * onRequestPermissionsResult.
     */
    public final PermissionRequester permissionRequester = new PermissionRequester(this, 100);

    public PermissionRequester getPermissionRequester() {
        return permissionRequester;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.handleResult(requestCode, permissions, grantResults);
    }

    /**
     * A screen that returns a layout here gets it set in onCreate.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0, nothing is set here, and the subclass must call setContentView itself for the
        // hooks to run.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own params are dropped and replaced by
        // MATCH_PARENT in the container.
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        // The base layout is set anew on every call, so calling setContentView twice rebuilds the
        // toolbar and runs every hook again.
        super.setContentView(R.layout.activity_base);
        Toolbar toolbar = findViewById(R.id.toolbar);
        FrameLayout container = findViewById(R.id.content_container);
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSupportActionBar(toolbar);
        toolbarHolder.toolbar = toolbar;
        toolbarHolder.container = container;
        toolbarHolder.contentView = view;
        // The three view hooks run first, then the three data hooks, then the four listener hooks,
        // so listeners can rely on views and data already being set.
        initView();
        initViews();
        bindViews();
        initData();
        loadData();
        initContent();
        initListener();
        initListeners();
        bindListeners();
        setListeners();
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void bindViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void initContent() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    /**
     * Returns true when the screen handled the back press itself.
     */
    public boolean interceptBackPressed() {
        return false;
    }

    public boolean handleBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The || short-circuits, so handleBack is not asked once interceptBackPressed returns
        // true.
        if (interceptBackPressed() || handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow counts as a back press, so the same intercept chain applies
            // to it.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
