package com.cyvirex.date.ui.entity

/** A comment on a post. */
class ZimDateBeanCommentEntity
