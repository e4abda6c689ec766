/*
 * Lazily creates one shared instance whose state is 0 only for type 1, else -1; getInstance builds
 * it with type 0, so its state is -1.
 */
package app.fragment;

public class PageTracker
{
    public static PageTracker instance;
    public int state = 0;

    public PageTracker(int type){
        if (type != 1){
            state = -1;
            return;
        }
        state = 0;
    }

    public static PageTracker getInstance(){
        if (instance == null){
            instance = new PageTracker(0);
        }
        return instance;
    }

}
