package com.evveza.sea.ad.base.view.template;

public abstract class TemplateAdView<T> {
}
