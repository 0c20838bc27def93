/*
 * Lets an ad container be reused across bindings by marking it with a view tag. On later calls it
 * either finds a wanted ancestor class around the container or unwraps the container from an outer
 * NativeAdContainer. prepareContainers finds the tagged container inside the passed tree and
 * searches upward for clsNeedFind. If that search fails, it moves the container into the outermost
 * wrapper's slot. The two tags under adsuyi_gdt_container_tag_recycler and
 * adsuyi_gdt_container_class_recycler are the only state carried between calls.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.jiguang.jgssp.adapter.gdt.R;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Iterator;

public class ContainerRecycler {

    private static ArrayList<Class<? extends ViewGroup>> containerClasses = new ArrayList<>();

    static {
        // 包裹在容器外层、需要被替换掉的容器类型
        containerClasses.add(NativeAdContainer.class);
    }

    private static boolean isContainerClass(Object obj) {
        for (Class clsContainer : containerClasses) {
            if (clsContainer.isInstance(obj)) {
                return true;
            }
        }
        return false;
    }

    private static String recyclerTag = "adsuyi_gdt_container_tag_recycler";

    /**
     * Depth-first search: returns the passed group itself if it carries the recycler tag, else the
     * first tagged descendant in child order, else null.
     */
    private static ViewGroup findRecyclerContainer(ViewGroup vgContainerPassed) {
        Object objRecyclerTag = vgContainerPassed.getTag(R.id.adsuyi_gdt_container_tag_recycler);

        // check exist
        if (objRecyclerTag != null && objRecyclerTag.equals(recyclerTag)) {
            return vgContainerPassed;
        }

        // find recursive
        for (int i = 0, n = vgContainerPassed.getChildCount(); i < n; ++i) {
            View vChild = vgContainerPassed.getChildAt(i);
            if ((vChild instanceof ViewGroup)) {
                ViewGroup vg = findRecyclerContainer((ViewGroup) vChild);
                if (vg != null) return vg;
            }
        }

        return null;
    }

    // 用容器替换掉最外层的包裹容器，并沿用其位置和布局参数
    private static void relocateContainer(ViewGroup vgContainer) {
        ViewGroup vgContainerWrapped = null;
        {
            ViewGroup vgCur = vgContainer;
            ViewParent vgParentWrap;
            // vgContainerWrapped is overwritten on every match while climbing, so the outermost
            // matching ancestor is chosen, not the nearest.
            while (vgCur != null && (vgParentWrap = vgCur.getParent()) instanceof ViewGroup) {
                vgCur = (ViewGroup) vgParentWrap;
                if (isContainerClass(vgCur)) {
                    vgContainerWrapped = vgCur;
                }
            }

            if (vgContainerWrapped == null) {
                return;
            }
        }

        ViewParent vpRootParent = vgContainerWrapped.getParent();
        if (vpRootParent instanceof ViewGroup) {
            ViewGroup vgRootParent = (ViewGroup) vpRootParent;
            // The index is read before any removal so the container takes the wrapper's exact
            // slot. The container is detached from its current parent first because a view can
            // have only one parent.
            int nIndex = vgRootParent.indexOfChild(vgContainerWrapped);
            if (vgContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) vgContainer.getParent()).removeView(vgContainer);
            }
            vgRootParent.removeView(vgContainerWrapped);
            vgRootParent.addView(vgContainer, nIndex, vgContainerWrapped.getLayoutParams());
        }
    }

    public static ViewGroup[] prepareContainers(ViewGroup vgContainerIn, Class clsContainerFound, Class clsNeedFind) {
        ViewGroup vgRecycler;
        ViewGroup[] result = new ViewGroup[2];
        // result[0] is the container to use, and result[1] is an ancestor of class clsNeedFind, or
        // null if none was found.
        result[0] = result[1] = null;

        if ((vgRecycler = findRecyclerContainer(vgContainerIn)) == null) {
            result[0] = vgContainerIn;
            vgContainerIn.setTag(R.id.adsuyi_gdt_container_tag_recycler, recyclerTag);
        } else {
            result[0] = vgRecycler;
            Object objContainerFoundTag = vgRecycler.getTag(R.id.adsuyi_gdt_container_class_recycler);
            if (objContainerFoundTag != null && objContainerFoundTag.equals(clsContainerFound)) {
                // Checks vgRecycler itself and then its ancestors, 19 steps at most. If a parent
                // is not a ViewGroup, vgTrying stays put and the loop simply runs out its count.
                int nTryCount = 1;
                ViewGroup vgTrying = vgRecycler;
                while (vgTrying instanceof ViewGroup && nTryCount < 20) {
                    ++nTryCount;
                    if (clsNeedFind.isInstance(vgTrying)) {
                        result[1] = vgTrying;
                        break;
                    } else {
                        ViewParent vgParentWrap = vgTrying.getParent();
                        if (vgParentWrap instanceof ViewGroup) {
                            vgTrying = (ViewGroup) vgParentWrap;
                        }
                    }
                }
            }

            if (result[1] == null) {
                relocateContainer(vgRecycler);
            }
        }

        // The class tag is written on every call, so the next call compares against this call's
        // clsContainerFound.
        result[0].setTag(R.id.adsuyi_gdt_container_class_recycler, clsContainerFound);
        return result;
    }
}
