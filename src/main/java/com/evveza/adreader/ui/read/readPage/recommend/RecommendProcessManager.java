/*
 * Builds and drives the chapter-end recommendation area from a fixed list of four processors,
 * whose list position is their index. render hands each processor the shared RecommendConfig. For
 * those whose shouldShow is true, it creates the view once and inserts it into the container in
 * index order; the rest are refreshed and marked inactive. Later refresh, update and click calls
 * reach only active processors, and theme calls reach only processors with a view. The lifecycle
 * annotations forward destroy, pause and resume to every processor.
 */
package com.evveza.adreader.ui.read.readPage.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.processor.BaseRecommendProcessor;
import com.evveza.adreader.ui.read.readPage.recommend.processor.BookRedPacketProcessor;
import com.evveza.adreader.ui.read.readPage.recommend.processor.ChapterEndRecommendProcessor;
import com.evveza.adreader.ui.read.readPage.recommend.processor.RewardChainProcessor;
import com.evveza.adreader.ui.read.readPage.recommend.processor.RewardWithdrawProcessor;

import java.util.HashMap;
import java.util.LinkedList;

public class RecommendProcessManager implements LifecycleObserver {

    /**
     * Maps render index to processor, filled only when a view is created; onProcessorClick looks
     * processors up here.
     */
    public HashMap<Integer,BaseRecommendProcessor> processorsByIndex = new HashMap<>();

    RecommendConfig recommendConfig;
    LinkedList<BaseRecommendProcessor> processors = new LinkedList<>();
    ChapterEndRecommendProcessor mainProcessor;
    private ViewGroup container;

    /**
     * The add order fixes each processor's index (withdraw 0, red packet 1, chapter-end 2, chain
     * 3), and so their vertical order in the container. Only the chapter-end processor gets a
     * reference back to this manager.
     */
    public RecommendProcessManager() {

        RewardWithdrawProcessor rewardWithdrawProcessor =new RewardWithdrawProcessor();
        processors.add(rewardWithdrawProcessor);

        BaseRecommendProcessor bookRedPacketProcessor = new BookRedPacketProcessor();
        processors.add(bookRedPacketProcessor);

        mainProcessor = new ChapterEndRecommendProcessor();
        processors.add(mainProcessor);
        mainProcessor.setProcessManager(this);

        BaseRecommendProcessor rewardChainProcessor = new RewardChainProcessor();
        processors.add(rewardChainProcessor);
    }

    private void addProcessorView(BaseRecommendProcessor processor,ViewGroup container,int processorIndex){
        // A view is created and inserted only once per processor, and later renders reuse it. When
        // createView returns null, nothing is added or registered.
        if (processor.hasView()) return;

        processor.view = processor.createView(LayoutInflater.from(container.getContext()), container);
        if (processor.view != null) {

            // The index stored in this tag is what findInsertIndex reads from every child.
            processor.view.setTag(R.id.processor_index,processorIndex);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = processor.getTopMargin();

            int addIndex = findInsertIndex(container,processorIndex);
            container.addView(processor.view, addIndex, params);
            processorsByIndex.put(processorIndex, processor);

            processor.onViewAttached();
        }


    }

    // Views are kept sorted by the processor index stored in their tag
    private int findInsertIndex(ViewGroup container,int processorIndaex){
        // Returns the position of the first child whose tag index is greater, or childCount when
        // there is none. With children tagged 0, 2 and 3, index 1 goes at position 1 and index 4
        // at position 3. Every child must carry the processor_index tag, since a missing tag
        // unboxes null and throws NullPointerException.
        int result = 0;
        int childCount = container.getChildCount();
        if(childCount <=0 ){
            return result;
        }

        int newViewIndex = processorIndaex;
        int childViewProcessorIndex ;
        View childViewi;
        childCount = container.getChildCount();
        for(int i=0;i< childCount;i++){
            childViewi = container.getChildAt(i);
            childViewProcessorIndex  =((int) childViewi.getTag(R.id.processor_index));
            if(childViewProcessorIndex > newViewIndex){
                result = i;
                break;
            }

            if(i == childCount-1){
                result = childCount;
            }
        }
        return result;
    }


    /**
     * setConfig must be called first, because recommendConfig is read without a null check. A null
     * container falls back to the one from the previous render; with neither, the call does
     * nothing.
     */
    public void render(ViewGroup container) {
        if (container == null) container = this.container;
        if (container == null) return;
        this.container = container;

        int processorIndex = 0;
        for (BaseRecommendProcessor processor : processors) {
            // Every processor gets the same config object, so the progress reductions made for
            // earlier shown processors are visible to later processors' prepare and shouldShow.
            processor.setConfig(recommendConfig);
            processor.prepare();
            if (processor.shouldShow()) {
                addProcessorView(processor,container,processorIndex);

                processor.onViewAdded();
                processor.onPageChanged(recommendConfig.themeMode, recommendConfig.textColor, recommendConfig.themeVariant, recommendConfig.themeNight);
                processor.setActive(true);

                recommendConfig.loadingFlag = true;
                // Example: progress 800, a 300 px view and 20 px top and bottom margins leave 460
                // for the processors after it.
                recommendConfig.progress -= processor.getViewHeight();
                recommendConfig.progress -= processor.getTopMargin();
                recommendConfig.progress -= processor.getBottomMargin();
            } else {
                processor.refresh();
                processor.setActive(false);
            }
            // The index also advances for hidden processors, so each index stays tied to list
            // position.
            processorIndex++;
        }
        recommendConfig.loadingFlag = false;
    }

    public void refreshProcessors() {
        for (BaseRecommendProcessor p : processors) {
            if (p.isActive())
                p.refresh();
        }
    }

    public void updateProcessors() {
        for (BaseRecommendProcessor p : processors) {
            if (p.isActive())
                p.update();
        }
    }

    public void notifyConfigChanged() {
        for (BaseRecommendProcessor p : processors) {
            p.onConfigChanged();
        }
    }

    public void clickProcessors() {
        for (BaseRecommendProcessor p : processors) {
            if (p.isActive())
                p.performClick();
        }
    }

    /**
     * Unknown indexes, including those of processors whose view was never created, are ignored.
     */
    public void onProcessorClick(int processorIndex) {
        BaseRecommendProcessor bookRedPacketProcessor = processorsByIndex.get(processorIndex);
        if (bookRedPacketProcessor != null)
            bookRedPacketProcessor.handleClick();
    }

    public void onProcessorHidden(int processorIndex){

    }

    /**
     * The theme goes to every processor that has a view, whether active or not.
     */
    public void dispatchTheme(int themeMode,int color,int variant,boolean night){
        for (BaseRecommendProcessor p : processors) {
           if(p.view!=null){
               p.onPageChanged(themeMode,color,variant,night);
           }
        }
    }

    public void setConfig(RecommendConfig config) {
        this.recommendConfig = config;
    }

    /**
     * These run only while the manager is registered as an observer of a Lifecycle, and they reach
     * every processor, shown or not.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onReadActivityDestroy(){
        for (BaseRecommendProcessor p : processors) {
            p.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onReadActivityPause(){
        for (BaseRecommendProcessor p : processors) {
            p.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onReadActivityResume(){
        for (BaseRecommendProcessor p : processors) {
            p.onResume();
        }
    }
}
