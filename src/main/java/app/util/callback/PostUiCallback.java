package app.util.callback;

// A UI callback
 public interface PostUiCallback<T> {

	 /**
	  * Called with one data value of type T.
	  */
	 void onPostUI(T data);
	 
}
