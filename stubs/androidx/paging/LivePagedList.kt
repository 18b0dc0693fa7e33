// Stand-in for paging-runtime-ktx 2.1's toLiveData (not served at 2.1.x): hands on to
// LivePagedListBuilder of the served paging-runtime 2.1.2, which does that work.
package androidx.paging

import androidx.lifecycle.LiveData

/** A LiveData of the PagedLists that this factory's data sources load, [pageSize] items a page. */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(pageSize: Int): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, pageSize).build()
