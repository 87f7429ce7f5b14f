/*
 * Binds PayWayActivity's views once the parent binder is done. The three payment-option images,
 * the agreement image and the pay text are each stored in their field and given a debounced
 * listener calling zhifubao, weixin, xianjin, check and pay. The button is stored but gets no
 * listener, and the agreement text gets only a listener calling agree. Every view with a listener
 * is kept in the unbinder, whose unbind detaches all six listeners and nulls the six fields after
 * the parent's cleanup.
 */
package com.example.administrator.userapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.administrator.userapp.R;

public class PayWayActivity$$ViewBinder<T extends com.example.administrator.userapp.activity.PayWayActivity> extends TitleBarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast depends on super.bind creating its unbinder through the createUnbinder override
    // below, which returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click method, which is why the description string
    // names both of them.
    view = finder.findRequiredView(source, R.id.payway_zhifubao_check, "field 'zhifubaoCheck' and method 'zhifubao'");
    target.zhifubaoCheck = finder.castView(view, R.id.payway_zhifubao_check, "field 'zhifubaoCheck'");
    unbinder.zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifubao(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payway_weixin_check, "field 'weixinoCheck' and method 'weixin'");
    target.weixinoCheck = finder.castView(view, R.id.payway_weixin_check, "field 'weixinoCheck'");
    unbinder.weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payway_xianjin_check, "field 'xianjinCheck' and method 'xianjin'");
    target.xianjinCheck = finder.castView(view, R.id.payway_xianjin_check, "field 'xianjinCheck'");
    unbinder.xianjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xianjin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payway_agre_select, "field 'agre_select' and method 'check'");
    target.agre_select = finder.castView(view, R.id.payway_agre_select, "field 'agre_select'");
    unbinder.agreSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payway_pay, "field 'pricePay' and method 'pay'");
    target.pricePay = finder.castView(view, R.id.payway_pay, "field 'pricePay'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    // payway_buttom gets no listener, so it has no entry in the unbinder and unbind only nulls its
    // field.
    view = finder.findRequiredView(source, R.id.payway_buttom, "field 'button'");
    target.button = finder.castView(view, R.id.payway_buttom, "field 'button'");
    // The agreement text has a listener but no field, so unbind only removes its listener.
    view = finder.findRequiredView(source, R.id.payway_agre_text, "method 'agree'");
    unbinder.agreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds one reference for each view that was given a listener. They are filled in bind and read
   * in unbind, so unbind must follow a completed bind or these references are null.
   */
  protected static class InnerUnbinder<T extends com.example.administrator.userapp.activity.PayWayActivity> extends TitleBarActivity$$ViewBinder.InnerUnbinder<T> {
    View zhifubaoView;
    View weixinView;
    View xianjinView;
    View agreSelectView;
    View payView;
    View agreTextView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      zhifubaoView.setOnClickListener(null);
      target.zhifubaoCheck = null;

      weixinView.setOnClickListener(null);
      target.weixinoCheck = null;

      xianjinView.setOnClickListener(null);
      target.xianjinCheck = null;

      agreSelectView.setOnClickListener(null);
      target.agre_select = null;

      payView.setOnClickListener(null);
      target.pricePay = null;
      target.button = null;
      agreTextView.setOnClickListener(null);
    }
  }
}
