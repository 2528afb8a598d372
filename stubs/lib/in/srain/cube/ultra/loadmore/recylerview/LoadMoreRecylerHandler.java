// Stand-in for cube-sdk ultra load-more's RecyclerView handler (library not served): told when the
// list wants its next page.
package in.srain.cube.ultra.loadmore.recylerview;

public interface LoadMoreRecylerHandler {

    /**
     * The list reached its end (or the footer was tapped); load the next page and then call
     * container.loadMoreFinish.
     */
    void onLoadMore(LoadMoreContainerRecyler container);
}
