package com.evveza.sea.ad.base.response.template;

public interface TemplateAdItem {
}
