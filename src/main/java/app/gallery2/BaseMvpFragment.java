/*
 * Abstract fragment base that inflates the subclass's layout. Once the view exists, it binds
 * ButterKnife to it and runs the subclass hooks in a fixed order: initViews, createPresenter,
 * createView, initData, bindEvents. The host activity is cached in onCreate, and the binding is
 * released in onDestroyView.
 */
package app.gallery2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyCallback;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyController;

public abstract class BaseMvpFragment<V extends BeautyCallback, P extends BeautyController<V>> extends Fragment implements BeautyCallback {
    /**
     * 缓存Fragment view 根节点
     */
    public View rootView;
    public FragmentActivity activity;
    public P presenter;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. rootView is the view ButterKnife later binds to.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        // unbinder is assigned only in onViewCreated, so reaching onDestroyView without it throws
        // NullPointerException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 绑定注解框架
        unbinder = ButterKnife.bind(BaseMvpFragment.this, rootView);
        // 初始化view
        initViews();

        // 初始化Presenter
        presenter = createPresenter();
        // presenter is assigned first so createView, initData and bindEvents can use it. The view
        // createView returns is not stored here.
        createView();

        // 初始化数据
        initData();
        // 初始化其他
        bindEvents();


    }


    /**
     * Runs right after binding, so bound views are available, but on first creation presenter has
     * not been assigned yet.
     */
    public abstract void initViews();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void bindEvents();

    public abstract void initData();
}
