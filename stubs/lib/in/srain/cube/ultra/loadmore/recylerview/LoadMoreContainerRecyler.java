// Stand-in for cube-sdk ultra load-more's RecyclerView container contract (library not served):
// what a LoadMoreRecylerHandler can do with the container that asked it for more.
package in.srain.cube.ultra.loadmore.recylerview;

public interface LoadMoreContainerRecyler {

    void setLoadMoreHandler(LoadMoreRecylerHandler handler);

    /**
     * Ends the current load: emptyResult - the list has no data at all; hasMore - further pages
     * may follow (false stops loading more).
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
