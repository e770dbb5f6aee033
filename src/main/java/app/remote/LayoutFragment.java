package app.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n_2;
import androidx.fragment.app.t_2;

public class LayoutFragment extends n_2{
	public View rootView;
	
	@Override
    public View z(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // set the flag once; when attached and not hidden, let the host refresh
        if(!D){
            D = true;
            if(t() && !A){
                u.p();
            }
        }
        int layoutId = getLayoutId();
        // A layout id of 0 means this fragment has no view, and null is returned.
        if(layoutId!=0){
            rootView = inflateRoot(inflater, layoutId, container);
            // rootView is assigned before the three callbacks, so subclasses can use it in any of
            // them.
            onRootViewCreated(rootView);
            t_2 activity = g();
            onContentReady(activity);
            onViewReady();
            return rootView;
        }
        return null;
    }
    
    /**
     * Final, so subclasses cannot change this.
     */
    @Override
    public final void A(){
    	F = true;
    }
    
    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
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
    public void onContentReady(t_2 activity){}

    /**
     * 创建对应的view
     */
    public View inflateRoot(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // attachToRoot is false: container only supplies layout params, and the view is returned
        // to be added by the caller.
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * 此方法在rootview 创建后会被调用
     */
    public void onViewReady(){};

}
