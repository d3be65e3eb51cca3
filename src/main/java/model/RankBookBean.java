package model;

public class RankBookBean {
}
