/*
 * Creates the two detail ViewModels, passing the item id to their constructors.
 */
package app.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.packdetail.PackDetailViewModel;

import app.daily.DailyDetailViewModel;

public final class ItemViewModelFactory implements ViewModelProvider.Factory {

    public final String itemId;

    public ItemViewModelFactory(String itemId) {
        super();
        this.itemId = itemId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a requested supertype, so the check order decides which
        // model is built.
        if (modelClass.isAssignableFrom(PackDetailViewModel.class)) {
            return (T) new PackDetailViewModel(itemId);
        }
        if (modelClass.isAssignableFrom(DailyDetailViewModel.class)) {
            return (T) new DailyDetailViewModel(itemId);
        }
        // Any other requested class fails immediately.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
