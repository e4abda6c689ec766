/*
 * Exposes a paged Flow of PackageEntity rows read from the local database, while
 * DiscoveryRemoteMediator refreshes that database from the API. Each new PagingSource comes from
 * PackageDao.searchPackages using the current searchQuery value, and the mediator is handed the
 * same LiveData. The flow passes through distinctUntilChanged and is cached in viewModelScope, so
 * collectors share one paging stream for the ViewModel's lifetime.
 */
package app.discovery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import api.ApiService;

import app.data.dao.PackageDao;
import app.level.repository.JPDatabaseRepository;

import com.minovex.game.mobile.data.JPAppDatabase;
import com.minovex.game.mobile.data.entity.PackageEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import network.ApiClient;

public final  class PackageListViewModel extends ViewModel {

    public final Flow<PagingData<PackageEntity>> packages;

    public  MutableLiveData<String> searchQuery = new MutableLiveData<>("");

    public PackageListViewModel() {
        super();
        // Pages of 100 rows with placeholders, prefetching once 100 rows from the edge, and a
        // first load of 100 rows instead of Paging's default of three pages.
        PagingConfig config = new PagingConfig(
                100,
                100,
                true,
                100
        );
        ApiService api = (ApiService) ApiClient.ApiClientHolder.instance.createService(ApiService.class);
        JPAppDatabase database = JPDatabaseRepository.database;
        // The database must already be initialised when the ViewModel is created; otherwise
        // construction fails here.
        Intrinsics.checkNotNull(database);
        DiscoveryRemoteMediator mediator =
                new DiscoveryRemoteMediator(api, database, searchQuery);
        this.packages = CachedPagingDataKt.cachedIn(
                FlowKt.distinctUntilChanged(new Pager(
                        config,
                        null, // initialKey
                        mediator,
                        new PagingSourceFactory()
                ).getFlow()),
                ViewModelKt.getViewModelScope(this)
        );


    }

    // PagingSource 工厂类
    private final  class PagingSourceFactory extends Lambda<PagingSource<Integer, PackageEntity>>
            implements Function0<PagingSource<Integer, PackageEntity>> {

        PagingSourceFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public PagingSource<Integer, PackageEntity> invoke() {
            PackageDao packageDao = JPDatabaseRepository.INSTANCE.getPackageDao();
            // Paging calls this factory for every fresh source, so a new query is read only after
            // the current source is invalidated.
            String query = searchQuery.getValue();
            // searchQuery starts as "", so this fails only if a null value has been set.
            Intrinsics.checkNotNull(query);
            return packageDao.searchPackages(query);
        }
    }

}
