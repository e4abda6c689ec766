/*
 * Gives a view's screen bounds as JSON and walks one level of a ViewGroup's children, passing each
 * child to a ViewVisitor along with this walker, the JSON object and a flag. traverse ignores
 * views that are not ViewGroups and uses its first boolean to choose plain child order or
 * ascending Z order. The second boolean is only passed on to the visitor.
 */
package com.iab.omid.library.smaato.processor;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ViewHierarchyWalker implements ViewTreeTraverser {
    /**
     * A buffer reused across calls; getLocationOnScreen fills it with x, then y.
     */
    private final int[] screenLocation = new int[2];

    @Override
    public JSONObject getViewBounds(View view) {
        if (view == null) {
            // A null view yields all-zero bounds rather than an error.
            return com.iab.omid.library.smaato.utils.JsonUtils.createBounds(0, 0, 0, 0);
        }
        final int width = view.getWidth();
        final int height = view.getHeight();
        view.getLocationOnScreen(screenLocation);
        // For example, a 100x50 view whose top-left is at screen point (10, 200) is passed on as
        // 10, 200, 100, 50.
        return com.iab.omid.library.smaato.utils.JsonUtils.createBounds(screenLocation[0], screenLocation[1], width, height);
    }

    private void visitChildren(ViewGroup viewGroup, JSONObject jSONObject, ViewVisitor viewVisitor, boolean z) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewVisitor.visit(viewGroup.getChildAt(i), this, jSONObject, z);
        }
    }

    // Visits the children ordered by ascending Z value
    @TargetApi(21)
    private void visitChildrenByZ(ViewGroup viewGroup, JSONObject jSONObject, ViewVisitor viewVisitor, boolean z) {
        // Groups children by Z value; children that share a Z keep their child-index order, since
        // each list is appended to in loop order.
        HashMap hashMap = new HashMap();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            ArrayList arrayList = (ArrayList) hashMap.get(Float.valueOf(childAt.getZ()));
            if (arrayList == null) {
                arrayList = new ArrayList();
                hashMap.put(Float.valueOf(childAt.getZ()), arrayList);
            }
            arrayList.add(childAt);
        }
        ArrayList arrayList2 = new ArrayList(hashMap.keySet());
        // Float keys sort ascending; for example, children A, B and C with Z values 4, 0 and 4 are
        // visited as B, then A, then C.
        Collections.sort(arrayList2);
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            for (View view : (ArrayList<View>) hashMap.get((Float) it.next())) {
                viewVisitor.visit(view, this, jSONObject, z);
            }
        }
    }

    @Override
    public void traverse(View view, JSONObject jSONObject, ViewVisitor viewVisitor, boolean z, boolean z2) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // When the first flag is false, children are visited in plain child-index order.
        if (!z) {
            visitChildren(viewGroup, jSONObject, viewVisitor, z2);
        } else {
            visitChildrenByZ(viewGroup, jSONObject, viewVisitor, z2);
        }
    }
}
