/*
 * Shows one remote-control fragment per IrData in irDataList through ViewPager2. Each fragment is
 * built by Logger.createRemoteFragment for deviceType and gets its IrData, the shared key groups
 * and the device type as arguments. Page ids are each entry's rid, and containsItem answers for
 * the same ids, so the pager can match fragments to entries when the list changes. Weak references
 * kept per position let getFragment reach a live page.
 */
package app.device.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import app.remote.RemoteControlFragment;
import util.Logger;

public final class RemoteFragmentAdapter extends FragmentStateAdapter {

  /**
   * Scans linearly for an entry whose rid equals itemId; with no list set it returns false, so
   * every old id counts as gone.
   */
  @Override
  public boolean containsItem(long itemId) {
    if (irDataList != null) {
      List<IrData> irDataList = this.irDataList.getIrDataList();
      int index = -1;
      {
        int i = 0;
        for (IrData irData : irDataList) {
          if (irData.rid == itemId) {
            index = i;
            break;
          }
          ++i;
        }
      }
      return index != -1;
    }

    return false;
  }

  /**
   * Maps a position to a WeakReference to the fragment made for it, so this map does not keep
   * pages alive; it is keyed by position, not by rid, and recreating a position replaces its
   * entry.
   */
  public final HashMap hashMap = new HashMap();
  public final int deviceType;

  public RemoteFragmentAdapter(FragmentActivity act, int deviceType) {
    super(act);
    this.deviceType = deviceType;
  }

  /**
   * Set from outside; while it is null the pager shows no pages.
   */
  public IrDataList irDataList;

  @Override
  public Fragment createFragment(int position) {
    int dtype = deviceType;
    Fragment fragment = Logger.createRemoteFragment(dtype);
    // Reference.get() 返回引用对象的引用的对象。 如果此引用对象已被清除，则该方法返回null。

    // hashTable 需要一个弱应用的对象
    WeakReference reference = new WeakReference(fragment);
    hashMap.put(position, reference);

    // 创建fragment并传递参数
    Bundle bundle = new Bundle();

    IrDataList irDataList = this.irDataList;
    if (irDataList != null) {
      IrData irData = irDataList.getIrDataList().get(position);
      // inject other arguments
      bundle.putSerializable("irdata", irData);
      bundle.putSerializable("keygroups", this.irDataList.keyGroups);
    }

    // dtype is stored even when no list is set, so the fragment always receives its device type.
    bundle.putInt("dtype", dtype);

    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public long getItemId(int position) {
    // Assumes irDataList is set; these ids must match what containsItem searches for.
    return irDataList.getIrDataList().get(position).rid;
  }

  @Override
  public int getItemCount() {
    return irDataList != null ? irDataList.getIrDataList().size() : 0;
  }

  public RemoteControlFragment getFragment(int position) {
    Reference reference = (WeakReference) this.hashMap.get(position);
    // Gives null when no fragment was made for the position or the fragment has been collected.
    if (reference != null && reference.get() != null) {
      return (RemoteControlFragment) reference.get();
    } else {
      return null;
    }
  }
}
