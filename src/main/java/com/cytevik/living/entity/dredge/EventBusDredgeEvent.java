package com.cytevik.living.entity.dredge;

import com.cytevik.living.entity.service.ServiceType;

/**
 * @描述:暂停疏通界面
 */

public class EventBusDredgeEvent  extends ServiceType{
}
