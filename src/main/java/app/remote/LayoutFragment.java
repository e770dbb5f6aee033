/*
 * Base fragment that inflates a layout chosen by the subclass and then runs a fixed series of
 * hooks on the new view. Subclasses pick the layout by overriding getLayoutId and hook in at each
 * step, while onCreate and onDestroyView are final and only call super.
 */
package app.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class LayoutFragment extends Fragment {
	public View rootView;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // the fragment has options; when attached and not hidden, the host refreshes its menu
        setHasOptionsMenu(true);
        // A layout id of 0, the default, means no view: onCreateView returns null and none of the
        // hooks run.
        int layoutId = getLayoutId();
        if(layoutId!=0){
            // Hooks run in a fixed order: inflateRoot, then onRootViewCreated with the new root,
            // then onContentReady with the current activity, then onViewReady. rootView is set
            // before any of the later hooks.
            rootView = inflateRoot(inflater, layoutId, container);
            onRootViewCreated(rootView);
            FragmentActivity activity = getActivity();
            onContentReady(activity);
            onViewReady();
            return rootView;
        }
        return null;
    }
    
    @Override
    public final void onDestroyView(){
    	super.onDestroyView();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int getLayoutId(){
        return 0;
    }

    /**
     * 在此方法中初始化控件
     */
    public void onRootViewCreated(View rootView){
    	
    };

    /**
     * 可以在此处设置fragment显示完成后的效果
     */
    public void onContentReady(FragmentActivity activity){}

    /**
     * 创建对应的view
     */
    public View inflateRoot(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * 此方法在rootview 创建后会被调用
     */
    public void onViewReady(){};

}
